/*
 * View contract for the item list: it replaces the rows and shows a confirmable message.
 */
package app.item.list;

import app.model.Planning;
import core.mvp.OrderView;

import java.util.ArrayList;

public interface ItemListView extends OrderView {
    void showItems(ArrayList<Planning> planIDList);

    void showDialog(String msg);
}
