/*
 * Holds the commission list's query and loads it page by page through the repository. initQuery
 * seeds the project, date mode, keyword and the queryParams map; onFirstLoad may replace the dates
 * and then reloads. setStatusFilter, setKeyword and updateTypeAndStatus reload at once, while the
 * two date setters only store values. loadData sends the current values with the base class's page
 * number and size, shows loading through LoadingTransformer, binds the request to the view
 * fragment's lifecycle, and passes results to handleSuccess or handleError.
 */
package app.commission.list;

import account.model.Account;
import account.service.AccountManager;

import androidx.fragment.app.Fragment;

import app.commission.api.CommissionService;
import app.commission.list.data.CommissionRepository;
import app.model.ApiResponse;
import app.model.CommissionItem;
import app.model.ProjectAmount;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.paging.PageData;
import core.mvp.list.PresenterContract;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommissionListPresenter extends BaseListPresenter<CommissionItem> implements PresenterContract {
    public final CommissionRepository repository;
    /**
     * Holds the keys type, startTime, endTime and status; loadData passes this map to the
     * repository on every load.
     */
    public final Map<String, String> queryParams;
    public String projectId;
    public String keyword;
    /**
     * Stays null unless initQuery received state 0 or 1.
     */
    public String dateMode;
    /**
     * Kept apart from the "status" entry in queryParams: the status event sets this field, while
     * the filter event sets the map entry.
     */
    public String statusFilter;

    public CommissionListPresenter(CommissionView view, CommissionRepository repository) {
        super(view);
        this.repository = repository;
        this.queryParams = new HashMap<>();
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
        reload();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        String identity = AccountManager.getInstance().getAccount().getIdentity();
        // As in the adapter, the identity must parse as an integer.
        int role = Integer.parseInt(identity);
        int roleType = Account.classifyCode(role);
        // For account class 3, both dates become today in dotted form, so a formatted a-b-c is
        // stored as a.b.c; loadData still clears them when the type is "0".
        if (roleType == 3) {
            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            queryParams.put("startTime", currentDate.replace("-", "."));
            queryParams.put("endTime", currentDate.replace("-", "."));
        }
        reload();
    }

    public void initQuery(String projectId, int state, String type, String dateStart, String dateEnd) {
        this.projectId = projectId;
        // State 2, which the info-id newInstance uses, leaves dateMode unchanged.
        if (state == 0) {
            dateMode = "3";
        } else if (state == 1) {
            dateMode = "2";
        }
        keyword = "";
        // A null type becomes "0", which makes every load drop the dates; a null date becomes an
        // empty string.
        queryParams.put("type", type == null ? "0" : type);
        queryParams.put("startTime", dateStart == null ? "" : dateStart);
        queryParams.put("endTime", dateEnd == null ? "" : dateEnd);
        queryParams.put("status", "-1");
        statusFilter = "";
    }

    @Override
    public void loadData() {
        // With type "0" the dates are cleared before every load, including dates set by
        // onFirstLoad or by the date events.
        if ("0".equals(queryParams.get("type"))) {
            queryParams.put("startTime", "");
            queryParams.put("endTime", "");
        }
        ((ObservableLife) repository.loadList(projectId, dateMode, queryParams, statusFilter, keyword, pageNum, getPageSize())
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<ApiResponse<CommissionItem>>(view) {
                    @Override
                    public void accept(ApiResponse<CommissionItem> response) throws Exception {
                        // The base consumer's accept runs before the page goes to handleSuccess.
                        super.accept(response);
                        onListLoaded(CommissionListPresenter.this, response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onListFailed(CommissionListPresenter.this);
                    }
                });
    }

    /**
     * Static bridges let the anonymous consumers call handleSuccess and handleError on this
     * presenter.
     */
    public static void onListLoaded(CommissionListPresenter presenter, PageData response) {
        presenter.handleSuccess(response);
    }

    public static void onListFailed(CommissionListPresenter presenter) {
        presenter.handleError();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    public void setEndTime(String endTime) {
        // Only stores the value; it takes effect at the next reload.
        queryParams.put("endTime", endTime.replace("-", "."));
    }

    public void setStartTime(String startTime) {
        queryParams.put("startTime", startTime.replace("-", "."));
    }

    public void updateTypeAndStatus(String type, String status) {
        queryParams.put("type", type);
        queryParams.put("status", status);
        reload();
    }

    /**
     * The commission rules of the team member's projects, which the member's list shows above its
     * rows.
     */
    public void loadAmounts(CommissionService service, String agentId) {
        // Like loadData, this casts the view to Fragment, so the view must be a Fragment for
        // RxLife to bind the request to its lifecycle. Errors go only to the base ErrorConsumer,
        // so no header is shown on failure.
        service.loadAmounts(agentId)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<ProjectAmount>>(view) {
                    @Override
                    public void accept(List<ProjectAmount> amounts) throws Exception {
                        super.accept(amounts);
                        ((CommissionView) view).showAmounts(amounts);
                    }
                }, new ErrorConsumer(view));
    }
}
