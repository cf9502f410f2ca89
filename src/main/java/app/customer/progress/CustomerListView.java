/*
 * Presenter contract: set the preparation id, search by keyword, and reload.
 */
package app.customer.progress;

import core.mvp.Presenter;

public interface CustomerListView extends Presenter {
    void setPrepId(String prepId);

    void search(String key);

    void refresh();
}
