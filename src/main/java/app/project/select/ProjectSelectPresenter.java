/*
 * Extends the list presenter contract with the setup, keyword search and item-click steps that
 * ProjectSelectFragment drives.
 */
package app.project.select;

import app.model.FeedCard;
import core.mvp.list.PresenterContract;

public interface ProjectSelectPresenter extends PresenterContract<FeedCard> {

    void setup(boolean selectMode, int projectFilter, String nationId);

    void search(String keyword);

    void onItemClick(int position);
}
