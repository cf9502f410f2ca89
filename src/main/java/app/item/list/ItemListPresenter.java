/*
 * Presenter contract for the item list: it takes the list id and acts on single items.
 */
package app.item.list;

import core.mvp.Presenter;

public interface ItemListPresenter extends Presenter {

    void setId(String id);

    void deleteItem(String id);
}
