/*
 * Turns the checked contacts into a JSON array, sends it through CustomerModel and reports the
 * server's message back through onImported. Nothing is sent when no contact is checked.
 */
package app.module.city.business.view.importcustomer;

import androidx.fragment.app.Fragment;

import app.R;
import app.customer.data.CustomerModel;
import app.model.ApiResult2;
import app.model.Customer;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the checked contacts as customers: a JSON array of {customerName, contactsPhone1}.
 */
public class ImportCustomerPresenter extends BasePresenter {
    public final ImportCustomerView view;
    public final CustomerModel model;

    public ImportCustomerPresenter(ImportCustomerView view, CustomerModel model) {
        this.view = view;
        this.model = model;
    }

    public void importCustomers(List<Customer> contacts) {
        // Each map becomes one JSON object. With three contacts of which one is unchecked, the
        // array holds two objects carrying customerName and contactsPhone1.
        List<Map<String, String>> customers = new ArrayList<>();
        for (Customer contact : contacts) {
            if (contact.isSelected()) {
                Map<String, String> customer = new HashMap<>();
                customer.put("customerName", contact.getCustomerName());
                customer.put("contactsPhone1", contact.getContactsPhone());
                customers.add(customer);
            }
        }
        // An empty selection shows the customer_import_empty toast and returns before any request,
        // so onImported is never called for it.
        if (customers.isEmpty()) {
            view.showToastById(R.string.customer_import_empty);
            return;
        }
        model.importCustomers(new Gson().toJson(customers))
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        // onImported runs after SuccessConsumer's own accept and passes on the
                        // result message for the toast.
                        view.onImported(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }
}
