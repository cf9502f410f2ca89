package app.envelope.list;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.CustomerSummary;
import app.model.RedbagInfo2;
import app.envelope.list.data.RedEnvelopeListDataSource;
import com.realty.core.mvp.base.ErrorConsumer;
import com.realty.core.mvp.base.LoadingTransformer;
import com.realty.core.mvp.base.SuccessConsumer;
import com.realty.core.mvp.base.list.BaseListPresenter;
import com.realty.core.mvp.base.list.PresenterContract;

/**
 * Loads the summary header and the envelope pages for RedEnvelopeListView.
 */
public class RedEnvelopeListPresenter extends BaseListPresenter<RedbagInfo2> implements PresenterContract {
    public final RedEnvelopeListDataSource repository;

    public RedEnvelopeListPresenter(RedEnvelopeListView view, RedEnvelopeListDataSource repository) {
        super(view);
        this.repository = repository;
    }

    public RedEnvelopeListView getListView() {
        // The view passed to the constructor must be a RedEnvelopeListView, or this cast fails.
        return (RedEnvelopeListView)view;
    }

    @Override
    public void start() {
        super.start();
        // The first load goes through refresh, so the summary is fetched along with the list.
        refresh();
    }

    @Override
    public void loadPage() {
        // Uses the page counter and page size kept by the base presenter. The cast needs the view
        // to be a Fragment so the request follows its lifecycle.
        g.t.a.e_2 subscription = repository.fetchEnvelopeList(page, getPageSize())
                .d(new LoadingTransformer<>())
                .b(g.t.a.g_2.a((Fragment) view));
        subscription.b(new SuccessConsumer<ApiResponse<RedbagInfo2>>(view) {
            @Override
            public void accept(ApiResponse<RedbagInfo2> response) throws Exception {
                // Base handling runs first, and only then is the page passed on to the list logic.
                super.accept(response);
                RedEnvelopeListPresenter.this.onLoadSuccess(response);
            }
        }, new ErrorConsumer(this.view) {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                // After the base error handling, the base presenter is told the page failed.
                RedEnvelopeListPresenter.this.onLoadFailed();
            }
        });
    }

    @Override
    public void refresh() {
        // The summary request is separate from the list, so if it fails the list load still goes
        // ahead.
        g.t.a.e_2 subscription = repository.fetchAccountInfo()
                .d(new LoadingTransformer<>())
                .b(g.t.a.g_2.a((Fragment) view));

        subscription.b(
                new SuccessConsumer<CustomerSummary>() {
                    @Override
                    public void accept(CustomerSummary response) throws Exception {
                        super.accept(response);
                        CustomerSummary.CustomerAmountSummary amountSummary = response.getListData();
                        // The converted amount goes to countText, the customer total to amountText
                        // and the provided amount to tipText.
                        getListView().showSummary(amountSummary.getTotalConvertedAmount(), amountSummary.getTotalCustomer(), amountSummary.getTotalProvideAmount());
                    }
                },
                new ErrorConsumer(this.view));
        // Must come after the summary request is issued. It lets the base class reload the list
        // itself.
        super.refresh();
    }
}
