/*
 * Callback receiving the server message after a successful import.
 */
package app.module.city.business.view.importcustomer;

import core.mvp.OrderView;

public interface ImportCustomerView extends OrderView {
    void onImported(String message);
}
