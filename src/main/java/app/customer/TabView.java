package app.customer;

import sdk.mvp.IPresenter;

/**
 * Presenter side of the customer list. loadData must run before start.
 */
public interface TabView extends IPresenter {
    void onTabSelected(int position);
    void loadData(int index,String type,String start,String end);
}
