/*
 * Presenter contract: search text, status option index, and company or store scope.
 */
package app.store.list;

import core.mvp.Presenter;

public interface StoreListPresenter extends Presenter {
    void setSearch(String keyword);

    void setStatus(int optionIndex);

    void setScope(String indentity, String id);
}
