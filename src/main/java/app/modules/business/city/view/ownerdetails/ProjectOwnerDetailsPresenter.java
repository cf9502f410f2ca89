/*
 * Drives the owner's project detail screen. start fetches the whole detail once and fills the
 * project, operation, money and trend sections from it, while the deal summary comes from a
 * separate report source. After that, each picked date refetches operation, money, trend and
 * summary for the current startDate and endDate. Every request is tied to the view's lifecycle
 * through RxLife, which needs the view to be a Fragment. Answers may arrive in any order, and each
 * one writes only its own section.
 */
package app.modules.business.city.view.ownerdetails;

import androidx.fragment.app.Fragment;

import app.commission.owner.ProjectOwnerSource;
import app.model.ProjectDetail2;
import app.model.ReportSummary;
import app.report.view.model.ReportDataSourceContract;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a project's detail for its owner, then its operation, money, business trend and receivable
 * summary again for each period picked (empty dates: all time).
 */
public class ProjectOwnerDetailsPresenter extends BasePresenter {

    public final ProjectOwnerDetailsView view;
    public final ProjectOwnerSource source;
    public final ReportDataSourceContract summarySource;
    public final String projectId;
    /**
     * Both dates start empty, so the first loads use no period; afterwards they hold the
     * yyyy-MM-dd strings the fragment passes in.
     */
    public String startDate = "";
    public String endDate = "";

    public ProjectOwnerDetailsPresenter(ProjectOwnerDetailsView view, ProjectOwnerSource source,
                                        ReportDataSourceContract summarySource, String projectId) {
        this.view = view;
        this.source = source;
        this.summarySource = summarySource;
        this.projectId = projectId;
    }

    @Override
    public void start() {
        super.start();
        // Only this first load passes the view to LoadingTransformer; the period reloads use the
        // form without arguments.
        source.getDetail(projectId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ProjectDetail2>(view) {
                    @Override
                    public void accept(ProjectDetail2 detail) throws Exception {
                        super.accept(detail);
                        view.showProject(detail.getProject());
                        view.showOperation(detail.getOperation());
                        view.showMoney(detail.getReceivableMoneyMap());
                        view.showChart(detail.getGsonOption());
                    }
                }, new ErrorConsumer(view));
        // Requested alongside the detail rather than after it, since the summary comes from
        // summarySource with its own parameters.
        loadSummary();
    }

    public void setStartDate(String date) {
        startDate = date;
        // Each date change reloads at once, with the other end as it currently stands, which may
        // still be empty.
        loadPeriod();
    }

    public void setEndDate(String date) {
        endDate = date;
        loadPeriod();
    }

    public final void loadPeriod() {
        // Shown before any request is made, so the picked date appears even while loading or if a
        // request fails.
        view.showRange(startDate, endDate);
        source.getOperation(projectId, startDate, endDate)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ProjectDetail2.OperationStats>(view) {
                    @Override
                    public void accept(ProjectDetail2.OperationStats operation) throws Exception {
                        super.accept(operation);
                        view.showOperation(operation);
                    }
                }, new ErrorConsumer(view));
        source.getReceivableMoney(projectId, startDate, endDate)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ProjectDetail2.MoneySummary>(view) {
                    @Override
                    public void accept(ProjectDetail2.MoneySummary money) throws Exception {
                        super.accept(money);
                        view.showMoney(money);
                    }
                }, new ErrorConsumer(view));
        source.getBusinessTrend(projectId, startDate, endDate)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ProjectDetail2.ChartOption>(view) {
                    @Override
                    public void accept(ProjectDetail2.ChartOption chartOption) throws Exception {
                        super.accept(chartOption);
                        view.showChart(chartOption);
                    }
                }, new ErrorConsumer(view));
        // The summary joins the three period requests so that the deal count follows the same
        // range.
        loadSummary();
    }

    public final void loadSummary() {
        Map<String, String> params = new HashMap<>();
        // type is always sent empty; only the two dates change from one call to the next.
        params.put("type", "");
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        summarySource.getSummary(projectId, params)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ReportSummary>(view) {
                    @Override
                    public void accept(ReportSummary summary) throws Exception {
                        super.accept(summary);
                        view.showSummary(summary);
                    }
                }, new ErrorConsumer(view));
    }
}
