/*
 * Lets ShopPresenter hand a tapped project back to its screen, which decides whether to open the
 * project or return it.
 */
package app.modules.business.city.view.shoplist;

import app.model.SupermarketItem;
import core.mvp.list.BaseListView;

/**
 * A list of the micro-shop's projects: the shop itself, its hot push and the project picker.
 */
public interface ShopView extends BaseListView<SupermarketItem> {

    void openProject(SupermarketItem item);
}
