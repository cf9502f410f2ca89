/*
 * Decides from the logged-in account's identity which title the report view shows and whether it
 * loads a summary. When it loads, it asks the repository for the totals, shows a loading state
 * through LoadingTransformer, ties the subscription to the fragment's lifecycle with RxLife, and
 * passes the three amounts to the view.
 */
package app.report;

import account.service.AccountManager;

import androidx.fragment.app.Fragment;

import app.R;
import app.model.TeamStats;
import app.report.repository.ReportRepository;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @description: 数据统计接口实现类
 */

public class ReportPresenterImpl extends BasePresenter implements ReportPresenter {

    public final ReportView view;
    public final ReportRepository repository;

    public ReportPresenterImpl(ReportView view, ReportRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void subscribe() {
        super.subscribe();

        int identity = Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity());
        // Identity 62 gets the team title only; 61 gets the agent title with no content; any other
        // value gets the agent title, shows the content and loads the summary.
        if (identity == 62) {
            //团队
            view.setTitle(R.string.team_payback);
        } else {
            view.setTitle(R.string.agent_report);

            if (identity != 61) {
                view.showContent();
                loadSummary();
            }
        }
    }

    /**
     * The view must also be a Fragment, since it is cast for RxLife; other view types would throw
     * ClassCastException.
     */
    public final void loadSummary() {

        // Type and dates are sent as empty strings, and the repository adds agentId to this same
        // map before the request.
        Map<String, String> params = new HashMap<>();
        params.put("type", "");
        params.put("startDate", "");
        params.put("endDate", "");

        (repository.fetchSummary(params)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<TeamStats.MoneyData>(view) {
                    @Override
                    public void accept(TeamStats.MoneyData data) throws Exception {
                        // super.accept runs the shared success handling before the amounts are
                        // shown.
                        super.accept(data);
                        view.showSummary(data.getTotalAmount(),
                                data.getAlreadyAmount(), data.getNotAmount());
                    }
                }, new ErrorConsumer(view));
    }
}
