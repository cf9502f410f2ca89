package app.customer.progress;

import com.app.core.mvp.base.IPresenter;

/**
 * Presenter side of the customer list. Every query uses the prep id and the current keyword.
 */
public interface CustomerListView extends IPresenter {
    void setPrepId(String prepId);

    void search(String key);

    void refresh();
}
