/*
 * Fetches one customer's details through the model and passes the whole response to the view;
 * loading and failures go through the shared loading transformer and error consumer.
 */
package app.module.city.business.view.customermanage;

import androidx.fragment.app.Fragment;

import app.customer.data.CustomerModel;
import app.model.ProjectInfoResponse;

import com.rxjava.rxlife.RxLife;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * Loads the customer and the projects it was reported for (customerDetails).
 */
public class CustomerManagePresenter extends BasePresenter {
    public final CustomerManageView view;
    public final CustomerModel model;
    public final String customerId;

    public CustomerManagePresenter(CustomerManageView view, CustomerModel model, String customerId) {
        this.view = view;
        this.model = model;
        this.customerId = customerId;
    }

    @Override
    public void load() {
        // The view is cast to Fragment for RxLife, which ties the request to that fragment's
        // lifecycle; the same id is reused on every call, so load can be repeated to refresh.
        model.getCustomerDetails(customerId)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ProjectInfoResponse>(view) {
                    @Override
                    public void accept(ProjectInfoResponse response) throws Exception {
                        super.accept(response);
                        view.showCustomer(response);
                    }
                }, new ErrorConsumer(view));
    }
}
