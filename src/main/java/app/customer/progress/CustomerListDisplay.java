package app.customer.progress;

import com.app.core.mvp.base.OrderView;
import app.model.CustomerBrief;

import java.util.List;

/**
 * View side of the customer list. showList receives the result of each load or search.
 */
public interface CustomerListDisplay extends OrderView {

    void showList(List<CustomerBrief> list);
}
