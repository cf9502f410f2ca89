/*
 * Backs the customer form: start loads the class dictionary, and only after it arrives loads the
 * customer being edited. save checks the required name and phone, puts gender, class and, when
 * editing, the id in a map, and sends that map with the name and phone. Every request is bound to
 * the view's fragment lifecycle, and a successful save hands the server's message to the view.
 */
package app.module.city.business.view.customeradd;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.R;
import app.customer.data.CustomerModel;
import app.model.ApiResult2;
import app.model.ProjectInfoResponse;

import com.brinoza.business.city.api.CustomerDict;
import com.rxjava.rxlife.RxLife;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a customer, or edits the one whose id is set: name and phone are required, gender and
 * customer class (from getDictCusList) are optional.
 */
public class CustomerAddPresenter extends BasePresenter {
    public final CustomerAddView view;
    public final CustomerModel model;
    public final String customerId;

    public CustomerAddPresenter(CustomerAddView view, CustomerModel model, String customerId) {
        this.view = view;
        this.model = model;
        this.customerId = customerId;
    }

    @Override
    public void start() {
        model.getCustomerDict()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<CustomerDict>(view) {
                    @Override
                    public void accept(CustomerDict dict) throws Exception {
                        super.accept(dict);
                        view.showCustomerClasses(dict.getCustomerClass());
                        // The edited customer's class is checked once the classes are shown.
                        if (!TextUtils.isEmpty(customerId)) {
                            loadCustomer();
                        }
                    }
                }, new ErrorConsumer(view));
    }

    private void loadCustomer() {
        model.getCustomerDetails(customerId)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ProjectInfoResponse>(view) {
                    @Override
                    public void accept(ProjectInfoResponse response) throws Exception {
                        super.accept(response);
                        // The customer is shown from the response's info data, after the classes
                        // have become buttons.
                        view.showCustomer(response.getInfoData());
                    }
                }, new ErrorConsumer(view));
    }

    public void save(String name, String phone, String gender, String customerClass) {
        // The checks run in order, so an empty name is reported before an empty phone, and neither
        // sends a request.
        if (TextUtils.isEmpty(name)) {
            view.showToastById(R.string.customer_name_empty);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showToastById(R.string.customer_phone_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Gender and class are always sent, as "" when nothing was chosen.
        params.put("gender", gender);
        params.put("customerClass", customerClass);
        // The id is added only when editing, so adding a customer sends no id at all.
        if (!TextUtils.isEmpty(customerId)) {
            params.put("id", customerId);
        }
        model.addCustomer(name, phone, params)
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        view.onSaved(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }
}
