/*
 * Holds the preparation id and the current keyword. On each refresh it queries the model with both
 * and pushes the resulting list to the view.
 */
package app.customer.progress;

import androidx.fragment.app.Fragment;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import app.customer.progress.data.CustomerListModel;
import app.model.CustomerBrief;

import com.rxjava.rxlife.RxLife;

import java.util.List;

public class CustomerPresenter extends BasePresenter implements CustomerListView {

    public final CustomerListDisplay view;
    public final CustomerListModel model;
    public String prepId;
    public String keyword;

    public CustomerPresenter(CustomerListDisplay view, CustomerListModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void setPrepId(String prepId) {
        this.prepId = prepId;
        // Resetting the keyword makes a new preparation id start unfiltered; before this call the
        // keyword is null.
        this.keyword = "";
    }

    @Override
    public void search(String key) {
        this.keyword = key;
        refresh();
    }

    @Override
    public void refresh() {
        // RxLife binds the subscription to the view's lifecycle, which requires the view to be a
        // Fragment. On success the base consumer runs first and showList second; failures go to
        // ErrorConsumer.
        model.queryList(prepId, keyword).compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<CustomerBrief>>(view){
                    @Override
                    public void accept(List<CustomerBrief> list) throws Exception {
                        super.accept(list);
                        view.showList(list);
                    }
                }, new ErrorConsumer(view));
    }
}
