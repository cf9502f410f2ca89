/*
 * Adds openProject, so the presenter can send a tapped row's project id to the details screen.
 */
package app.modules.business.city.view.shopaddlist;

import app.model.FeedCard;
import core.mvp.list.BaseListView;

/**
 * The projects of the current city, each addable to the agent's micro-shop.
 */
public interface ShopAddListView extends BaseListView<FeedCard> {

    void openProject(String projectId);
}
