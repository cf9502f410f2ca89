/*
 * Declares the presenter side of the customer screen: storing screen arguments and handling picker
 * choices.
 */
package app.customer;

import core.mvp.Presenter;

public interface TabView extends Presenter {
    void onTabSelected(int position);
    void loadData(int index,String type,String start,String end);
}
