/*
 * List presenter contract that adds row taps and tab selection.
 */
package app.feature.project;

import app.model.FeedCard;

import core.mvp.list.PresenterContract;

public interface ProjectListPresenter extends PresenterContract<FeedCard> {
    void openItem(int position);
    void selectTab(int position);
}
