/*
 * Callback through which the store and company list presenter hands its rows to the screen.
 */
package app.module.city.business.view.companystorelist;

import app.model.StoreInfo;

import core.mvp.OrderView;

import java.util.List;

public interface CompanyStoreListView extends OrderView {

    /** The stores or companies, sorted by their index letter. */
    void showItems(List<StoreInfo> items);
}
