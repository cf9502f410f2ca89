/*
 * Loads pages of audit records for one tab and picks one of two repository calls by the originate
 * flag. The paging state (page, getPageSize) and the onPageLoaded and onPageFailed callbacks come
 * from BaseListPresenter. loadData sends a single request and reports the outcome back through
 * those callbacks. listView must be a Fragment, because each request is bound to its lifecycle.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.CustomerFollowRecord;
import app.trade.detail.data.DealRepository;

import com.rxjava.rxlife.RxLife;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.BaseListView;
import core.mvp.list.PresenterContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Pages of one audit list: the caller's own reports in one audit state (specialSelect/myExaminelist)
 * for "originate", otherwise the caller's audits in that state (specialSelect/toAuditList).
 */
public class ListPagePresenter extends BaseListPresenter<CustomerFollowRecord>
        implements PresenterContract<CustomerFollowRecord> {

    public final DealRepository repository;
    public final boolean originate;
    public final String status;
    public final String type;
    /** The search of toAuditList: the state, and the filter handed in with the screen. */
    public final Map<String, String> params;

    /**
     * The params map passed in is kept as the same instance and gets "status" added to it, so it
     * must be mutable. The same map is then sent with every toAuditList page.
     */
    public ListPagePresenter(BaseListView<CustomerFollowRecord> view, DealRepository repository, boolean originate,
                             String status, String type, Map<String, String> params) {
        super(view);
        this.repository = repository;
        this.originate = originate;
        this.status = status;
        this.type = type;
        this.params = params;
        params.put("status", status);
    }

    @Override
    public void loadData() {
        // The originate request sends status and type with the paging values and ignores params.
        // The other request sends params, which already include status, and never sends type.
        Observable<ApiResponse<CustomerFollowRecord>> request = originate
                ? repository.listMyExaminations(status, type, page, getPageSize())
                : repository.listToAudits(params, page, getPageSize());
        request.compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) listView))
                .subscribe(new SuccessConsumer<ApiResponse<CustomerFollowRecord>>(listView) {
                    @Override
                    public void accept(ApiResponse<CustomerFollowRecord> response) throws Exception {
                        // The base consumer handles the response first; then onPageLoaded passes
                        // the page to the list.
                        super.accept(response);
                        onPageLoaded(response);
                    }
                }, new ErrorConsumer(listView) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is shown first, then onPageFailed is called so the list can
                        // leave its loading state.
                        super.accept(throwable);
                        onPageFailed();
                    }
                });
    }
}
