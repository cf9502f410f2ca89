/*
 * Screen side of the visit save; showSaved receives the server's message to display.
 */
package app.module.city.business.view.customervisit;

import core.mvp.OrderView;

/**
 * View of the customer visit: it is told when the server has saved the visit.
 */
public interface CustomerVisitView extends OrderView {

    void showSaved(String message);
}
