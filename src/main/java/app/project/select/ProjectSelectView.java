package app.project.select;

import app.model.FeedCard;
import core.mvp.base.BaseView;

public interface ProjectSelectView extends BaseView<FeedCard> {

    /**
     * Called instead of finishWithProject when select mode is off.
     */
    void openProjectDetails(String projectId);

    void finishWithProject(FeedCard card);
}
