/*
 * Presenter for the progress list; it keeps a filter map and loads pages from a
 * ProgressRepository. The account role, computed once in the constructor, picks the query shape.
 * Roles 1 and 2 get agent, type and status keys and use fetchProgressList. Other roles use
 * fetchProgressPage with status, page and page size. The fragment calls applyFilter once before
 * initData, and later calls search when a search event arrives.
 */
package g.i.a.b.q.progress;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import account.model.Account;
import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.CustomerRecord;

import app.progress.data.ProgressRepository;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

public class ProgressPresenter extends BaseListPresenter<CustomerRecord> implements ProgressView {
    /**
     * Despite its name, this holds the repository that serves both list queries.
     */
    public final ProgressRepository view;
    public final Map<String, String> params;
    /**
     * Classified once from the account identity string, which must parse as an int.
     */
    public final int role;
    public int status;

    public ProgressPresenter(ProgressListView listView, ProgressRepository repository) {
        super(listView);
        this.view = repository;
        this.params = new HashMap<>();
        role = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
    }

    @Override
    public void applyFilter(int status, String dateType, String dateStart, String dateEnd, String searchName, String id) {
        this.status = status;
        if (role == 1 || role == 2) {
            params.put("agentId", TextUtils.isEmpty(id) ? AccountManager.getInstance().getAccount().getUserId() : id);
            params.put("type", "0");
            params.put("status", String.valueOf(status));
        }
        if (dateType != null)
            params.put("tag", dateType);
        if (dateStart != null)
            params.put("startDate", dateStart.replace("-", "."));
        if (dateEnd != null)
            params.put("endDate", dateEnd.replace("-", "."));
        if (searchName != null)
            params.put("searchName", searchName);
        if (id != null)
            params.put("projectId",id);
    }

    @Override
    public void initData() {
        super.initData();
        // initData is followed at once by refresh, which starts the first load.
        refresh();
    }

    @Override
    public void loadData() {
        // roles 1 and 2 query with the filter only, other roles also pass the status and paging values
        if (role == 1 || role == 2) {
            view.fetchProgressList(params)
                    .compose(new LoadingTransformer<>())
                    .as(RxLife.as((Fragment) listView))
                    .subscribe(new SuccessConsumer<ApiResponse<CustomerRecord>>(listView) {
                        @Override
                        public void accept(ApiResponse<CustomerRecord> response) throws Exception {
                            super.accept(response);
                            // Both branches hand results to onPageLoaded and failures to
                            // onPageFailed, so paging state is updated the same way for either
                            // query.
                            onPageLoaded(response);
                        }
                    }, new ErrorConsumer(listView) {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            super.accept(throwable);
                            onPageFailed();
                        }
                    });
        } else {
            // Status and paging are passed as separate arguments here, not as keys in params.
            view.fetchProgressPage(status, page, getPageSize(), params)
                    .compose(new LoadingTransformer<>())
                    .as(RxLife.as((Fragment) listView))
                    .subscribe(new SuccessConsumer<ApiResponse<CustomerRecord>>(listView) {
                        @Override
                        public void accept(ApiResponse<CustomerRecord> response) throws Exception {
                            super.accept(response);
                            onPageLoaded(response);
                        }
                    }, new ErrorConsumer(listView) {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            super.accept(throwable);
                            onPageFailed();
                        }
                    });
        }
    }

    @Override
    public void search(String keyword) {
        // Only role 3 puts the keyword into params; other roles still refresh with their filter
        // unchanged.
        if (role == 3)
            params.put("searchName", keyword);
        refresh();
    }
}
