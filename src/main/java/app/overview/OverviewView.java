/*
 * The one callback the overview presenter needs; it receives customers already lettered and
 * sorted.
 */
package app.overview;

import app.model.Customer;

import core.mvp.OrderView;

import java.util.List;

/**
 * A list of the user's customers, by the first letter of their names.
 */
public interface OverviewView extends OrderView {
    void showCustomers(List<Customer> customers);
}
