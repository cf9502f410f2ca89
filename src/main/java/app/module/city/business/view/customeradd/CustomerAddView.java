/*
 * Contract for the customer form's screen: it receives the class options, the customer being
 * edited, and the server's message once saved.
 */
package app.module.city.business.view.customeradd;

import app.model.ProjectInfoResponse;
import app.model.SmartOption;

import core.mvp.OrderView;

import java.util.List;

public interface CustomerAddView extends OrderView {
    void showCustomerClasses(List<SmartOption> options);

    /** The customer being edited. */
    void showCustomer(ProjectInfoResponse.CustomerInfo customer);

    void onSaved(String message);
}
