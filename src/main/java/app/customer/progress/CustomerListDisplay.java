/*
 * View contract through which a presenter hands over customer summaries for display.
 */
package app.customer.progress;

import core.mvp.OrderView;
import app.model.CustomerBrief;

import java.util.List;

public interface CustomerListDisplay extends OrderView {

    void showList(List<CustomerBrief> list);
}
