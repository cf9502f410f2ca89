/*
 * Adds the two outcomes of a project click: opening its details, or returning it.
 */
package app.project.select;

import app.model.FeedCard;
import core.mvp.list.BaseListView;

public interface ProjectSelectView extends BaseListView<FeedCard> {

    void openProjectDetails(String projectId);

    void finishWithProject(FeedCard card);
}
