/*
 * Presents the report summary. load stores the project id and the query map. start then sets up
 * the view from the signed-in account's classified identity code and requests the summary. Code 3
 * shows today's date as both ends of the range, code 4 shows the no-data state, and any other code
 * changes neither. The summary request is sent in every case. Its result fills showSummary, and
 * errors go to an ErrorConsumer bound to the view.
 */
package app.report.view;

import androidx.fragment.app.Fragment;

import account.model.Account;
import account.service.AccountManager;

import app.model.ReportSummary;
import app.report.view.model.ReportDataSourceContract;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@SuppressWarnings("unchecked")
public class ReportPresenterImpl extends BasePresenter implements ReportPresenter {
    public final ReportView view;
    public final ReportDataSourceContract dataSource;
    public String projectId;
    /**
     * Always holds the keys type, startDate and endDate once load has run; it is null before then.
     */
    public HashMap<String, String> params;

    public ReportPresenterImpl(ReportView view, ReportDataSourceContract dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void load(String projectId, String type, String startDate, String endDate) {
        // Each load builds a fresh map and turns null arguments into empty strings, so all three
        // keys are always sent.
        params = new HashMap<>();
        this.projectId = projectId;
        params.put("type", type != null ? type : "");
        params.put("startDate", startDate != null ? startDate : "");
        params.put("endDate", endDate != null ? endDate : "");
    }

    @Override
    public void start() {
        super.start();
        // The identity string must parse as an int; Integer.parseInt throws on anything else.
        int identity = Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity());
        switch (Account.classifyCode(identity)) {
            case 3:
                // Both ends get the same formatted day, so the range shown covers just today.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date = formatter.format(new Date());
                view.showDates(date, date);
                break;
            case 4:
                view.showNoData();
                break;
        }
        // The view is cast to Fragment so RxLife can tie the subscription to its lifecycle. A view
        // that is not a Fragment would throw here.
        dataSource.getSummary(projectId, params).compose(new LoadingTransformer<>()).as(RxLife.as((Fragment) view)).subscribe(new SuccessConsumer<ReportSummary>() {
            @Override
            public void accept(ReportSummary result) throws Exception {
                // The parent consumer handles the result before the figures are passed to the
                // view.
                super.accept(result);
                view.showSummary(result.getMoney(), result.getCount(), result.getPerformance(), result.getTotalMoney());
            }
        }, new ErrorConsumer(view));
    }
}
