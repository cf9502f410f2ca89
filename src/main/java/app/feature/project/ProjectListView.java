package app.feature.project;

import app.model.FeedCard;

import common.mvp.list.PresenterView;

public interface ProjectListView extends PresenterView<FeedCard> {
    /**
     * Receives the card's project id, which becomes the route's projectId argument.
     */
    void openProjectDetails(String projectNo);
}
