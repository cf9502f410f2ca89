/*
 * List view contract that adds navigation to a project's details by project id.
 */
package app.feature.project;

import app.model.FeedCard;

import core.mvp.list.BaseListView;

public interface ProjectListView extends BaseListView<FeedCard> {
    void openProjectDetails(String projectNo);
}
