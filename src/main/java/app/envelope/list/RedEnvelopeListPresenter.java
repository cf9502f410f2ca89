/*
 * Drives the red envelope list. start calls refresh, which requests the summary for the header and
 * then runs the base refresh. loadPage fetches one page using the base page counter and page size.
 * It reports the result to the base class through onLoadSuccess or onLoadFailed. Each request
 * shows a loading indicator and is bound to the view fragment's lifecycle.
 */
package app.envelope.list;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.CustomerSummary;
import app.model.RedbagInfo2;
import app.envelope.list.data.RedEnvelopeListDataSource;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.PresenterContract;

public class RedEnvelopeListPresenter extends BaseListPresenter<RedbagInfo2> implements PresenterContract {
    public final RedEnvelopeListDataSource repository;

    public RedEnvelopeListPresenter(RedEnvelopeListView view, RedEnvelopeListDataSource repository) {
        super(view);
        this.repository = repository;
    }

    public RedEnvelopeListView getListView() {
        // This cast holds because the constructor accepts only a RedEnvelopeListView.
        return (RedEnvelopeListView)view;
    }

    @Override
    public void start() {
        super.start();
        refresh();
    }

    @Override
    public void loadPage() {
        com.rxjava.rxlife.ObservableLife subscription = repository.fetchEnvelopeList(page, getPageSize())
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view));
        // Both paths run the base consumer's handling first, then report back, so the base list
        // gets a success or a failure for every page request.
        subscription.subscribe(new SuccessConsumer<ApiResponse<RedbagInfo2>>(view) {
            @Override
            public void accept(ApiResponse<RedbagInfo2> response) throws Exception {
                super.accept(response);
                RedEnvelopeListPresenter.this.onLoadSuccess(response);
            }
        }, new ErrorConsumer(this.view) {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                RedEnvelopeListPresenter.this.onLoadFailed();
            }
        });
    }

    @Override
    public void refresh() {
        // The summary request is only subscribed here; super.refresh runs right away without
        // waiting for it, so the header and the list load independently.
        com.rxjava.rxlife.ObservableLife subscription = repository.fetchAccountInfo()
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view));

        subscription.subscribe(
                new SuccessConsumer<CustomerSummary>() {
                    @Override
                    public void accept(CustomerSummary response) throws Exception {
                        super.accept(response);
                        // The response's list data supplies the three header values, in the order
                        // showSummary displays them.
                        CustomerSummary.CustomerAmountSummary amountSummary = response.getListData();
                        getListView().showSummary(amountSummary.getTotalConvertedAmount(), amountSummary.getTotalCustomer(), amountSummary.getTotalProvideAmount());
                    }
                },
                new ErrorConsumer(this.view));
        super.refresh();
    }
}
