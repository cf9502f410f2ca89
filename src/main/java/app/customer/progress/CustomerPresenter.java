package app.customer.progress;

import androidx.fragment.app.Fragment;

import com.app.core.mvp.base.BasePresenter;
import com.app.core.mvp.base.ErrorConsumer;
import com.app.core.mvp.base.LoadingTransformer;
import com.app.core.mvp.base.SuccessConsumer;
import app.customer.progress.data.CustomerListModel;
import app.model.CustomerBrief;

import g.t.a.g_2;

import java.util.List;

/**
 * Holds the prep id and keyword, and every refresh queries with both.
 */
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
        this.keyword = "";
    }

    @Override
    public void search(String key) {
        // The key is stored, so later event-driven refreshes keep the same filter.
        this.keyword = key;
        refresh();
    }

    @Override
    public void refresh() {
        // The view is cast to Fragment, so the display passed in must be a Fragment.
        model.queryList(prepId, keyword).d(new LoadingTransformer<>())
                .b(g_2.a((Fragment) view))
                .b(new SuccessConsumer<List<CustomerBrief>>(view){
                    @Override
                    public void accept(List<CustomerBrief> list) throws Exception {
                        super.accept(list);
                        view.showList(list);
                    }
                }, new ErrorConsumer(view));
    }
}
