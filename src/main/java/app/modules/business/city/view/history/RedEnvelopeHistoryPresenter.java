/*
 * Pages received red envelopes from a RedEnvelopeRemoteSource, using the filter values held in its
 * fields. Both start and filter call the inherited refresh. loadPage then requests the current
 * page and page size with those values and passes a successful response to onLoadSuccess. A
 * failure is first reported through ErrorConsumer and then passed on to onLoadFailed.
 */
package app.modules.business.city.view.history;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import app.model.ApiResponse;
import app.model.RedbagInfo;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.BaseListView;
import core.mvp.list.PresenterContract;

/**
 * Pages the red envelopes the agent received (redbagReceiveRecord) by type (0 all, 1 normal, 2
 * random, 3 task), period (0 all, 1 today, 2 this week, 3 this month) and project name; a new
 * filter loads from the first page.
 */
public class RedEnvelopeHistoryPresenter extends BaseListPresenter<RedbagInfo> implements PresenterContract<RedbagInfo> {

    public final RedEnvelopeRemoteSource source;
    public int redbagType;
    public int timeType;
    /**
     * Starts as an empty string rather than null, so the first request sends an empty name.
     */
    public String searchName = "";

    public RedEnvelopeHistoryPresenter(BaseListView<RedbagInfo> view, RedEnvelopeRemoteSource source) {
        super(view);
        this.source = source;
    }

    @Override
    public void start() {
        refresh();
    }

    public void filter(int redbagType, int timeType, String searchName) {
        this.redbagType = redbagType;
        this.timeType = timeType;
        // All three values are stored before refresh, so the request it triggers already uses the
        // new filter.
        this.searchName = searchName;
        refresh();
    }

    @Override
    public void loadPage() {
        // page is the inherited page counter; RxLife.as receives the view cast to Fragment, so the
        // view must be a Fragment.
        source.listReceived(redbagType, timeType, searchName, page, getPageSize())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<RedbagInfo>>(view) {
                    @Override
                    public void accept(ApiResponse<RedbagInfo> response) throws Exception {
                        super.accept(response);
                        onLoadSuccess(response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // super.accept runs first, so the error is reported before the list's
                        // failure handling.
                        super.accept(throwable);
                        onLoadFailed();
                    }
                });
    }
}
