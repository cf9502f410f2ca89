/*
 * Presenter for a stats screen that loads either a broker or a store overview, then reloads two
 * kinds of filtered data as the user changes filters. Before initData runs, showError must set
 * userType and showToast must set projectId. initData then picks the overview call, sets today as
 * the default range and seeds queryParams with the owner id. Later, showTitle, showSubtitle,
 * showHint and showMessage reload the customer summary through fetchCustomers. openLink, openPage
 * and showWarning reload the status stats through fetchStats. Both requests share one queryParams
 * map, so a key set by any callback stays in later requests of either kind.
 */
package app.main.ui;

import androidx.fragment.app.Fragment;

import app.model.AgentResponse;
import app.model.NumberSummary;
import app.model.StatusInfo;
import g.i.a.b.q.stats.api2.StatsApi;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class StatsPresenter extends BasePresenter implements MainPresenter {
    public final StatsApi repository;
    public final MainView view;
    public AgentResponse.AgentInfo summary;
    /**
     * Keys are added or overwritten but never removed, so every request carries all filters set so
     * far.
     */
    public HashMap<String, String> queryParams;
    /**
     * Starts as "1"; setProgress only acts while tag is "1", and showMessage can change it.
     */
    public String tag;
    public String type;
    /**
     * Empty until initData sets both dates to today in yyyy-MM-dd form.
     */
    public String startDate;
    public String endDate;

    public String projectId;


    /**
     * Must be set through showError before initData or setProgress, since both call equals on it;
     * only the value "broker" selects the agent paths.
     */
    public String userType;


    public StatsPresenter(MainView view, StatsApi repository) {
        this.queryParams = new HashMap<>();
        this.view = view;
        this.repository = repository;
        startDate = "";
        endDate = "";
        tag = "1";
        type = "";
    }


    @Override
    public void showProgress() {
        // The four store fields are passed in this order as showInfo's positional arguments,
        // whatever the local names say.
        if (summary != null) {
            String customerNum = summary.getStoreId();

            String ranking = summary.getStoreName();
            String weekSubscribe = summary.getStoreRise();
            String monthSubscribe = summary.getLocation();
            view.showInfo(customerNum, ranking, weekSubscribe, monthSubscribe);
        }

    }

    /**
     * Reloads the status stats with the current queryParams; the view must be a Fragment, because
     * it is cast for RxLife to tie the subscription to its lifecycle.
     */
    public final void loadWithQuery() {
        repository.fetchStats(queryParams)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<StatusInfo>(view) {
                    @Override
                    public void accept(StatusInfo response) throws Exception {
                        super.accept(response);
                        // false here and true in the overview loads tell showStatus which load the
                        // data came from.
                        view.showStatus(response, false);

                    }
                }, new ErrorConsumer(view));

    }

    public final void loadListByQuery() {

        repository.fetchCustomers(queryParams)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<NumberSummary>(view) {
                    @Override
                    public void accept(NumberSummary numberSummary) throws Exception {
                        super.accept(numberSummary);

                        view.showDetail(numberSummary);

                    }
                }, new ErrorConsumer(view));

    }

    public void loadAgentSummary() {

        repository.fetchOverview(projectId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<AgentResponse>(view) {
                    @Override
                    public void accept(AgentResponse response) throws Exception {
                        super.accept(response);
                        // summary is kept for showProgress, hideProgress and setProgress. All three
                        // do nothing until an overview has loaded.
                        summary = response.getAgentInfo();
                        view.showChoice(response.getAgentInfo());
                        view.showSheet(response.getAgentDataStatistics());
                        view.showStatus(response.getAgentMoneyData(),true);
                        view.showDialog(response.getGsonOption());

                    }
                }, new ErrorConsumer(view));

    }

    @Override
    public void showError(String userType) {

        this.userType = userType;
    }

    /**
     * Same handling as loadAgentSummary, but requests the store overview.
     */
    public void loadStoreSummary() {

        repository.fetchOverviewByDate(projectId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<AgentResponse>(view) {
                    @Override
                    public void accept(AgentResponse response) throws Exception {
                        super.accept(response);
                        summary = response.getAgentInfo();
                        view.showChoice(response.getAgentInfo());
                        view.showSheet(response.getAgentDataStatistics());
                        view.showStatus(response.getAgentMoneyData(), true);
                        view.showDialog(response.getGsonOption());

                    }
                }, new ErrorConsumer(view));

    }


    @Override
    public void initData() {
        super.initData();

        if (userType.equals("broker")) {
            loadAgentSummary();
        } else {
            loadStoreSummary();
        }


        // Start and end are both today, so the default range covers a single day; these dates are
        // kept in fields only and not yet put into queryParams.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String startDate = df.format(new Date());
        String endDate = startDate;
        this.startDate = startDate;
        this.endDate = endDate;

        // The same projectId is sent under a key that depends on the role.
        if (userType.equals("broker")) {
            queryParams.put("agentId", projectId);

        } else {
            queryParams.put("storeId", projectId);
        }


        view.showPair(startDate, endDate);
    }


    @Override
    public void showToast(String projectId) {

        this.projectId = projectId;
    }

    @Override
    public void showTitle(String endDate) {
        // Unlike openLink, this also updates the endDate field, which later type "3" requests copy
        // back into queryParams.
        queryParams.put("endDate", endDate);
        this.endDate = endDate;
        loadListByQuery();

    }

    @Override
    public void showSubtitle(String startDate) {
        queryParams.put("startDate", startDate);
        this.startDate = startDate;
        loadListByQuery();
    }

    @Override
    public void showHint(String typeId) {
        // The current tag is re-sent with the new type. For type "3" the stored dates are copied
        // in, so a user who never picked dates still sends today's default range from initData.
        type = typeId;
        queryParams.put("tag", tag);
        queryParams.put("type", typeId);
        if("3".equals(typeId)){
            queryParams.put("startDate", startDate);
            queryParams.put("endDate", endDate);
        }
        loadListByQuery();
    }

    @Override
    public void hideProgress() {
        if (summary == null) {
            return;
        }
        // A null or empty shop-owner phone leads to view.refresh; otherwise the phone is passed to
        // showNotice.
        if(summary.getShopownerPhone() == null || summary.getShopownerPhone().equals("")){

            view.refresh();
        }else {

            view.showNotice(summary.getShopownerPhone());
        }

    }

    @Override
    public void setProgress(int id) {
        // The id sent to showItem is the agent id for brokers and the store id for everyone else,
        // taken from the loaded summary.
        if ("1".equals(tag) && summary != null) {
            String projectId;
            if (userType.equals("broker")) {
                projectId = summary.getAgentId();
            } else {
                projectId = summary.getStoreId();
            }
            view.showItem(id, type, startDate, endDate, userType, projectId);
        }
    }


    @Override
    public void showMessage(String typeId) {
        // Changes the tag used by setProgress and by later showHint calls.
        tag = typeId;
        queryParams.put("tag", typeId);
        loadListByQuery();
    }

    @Override
    public void openLink(String endDate) {
        // Only queryParams changes here, not the endDate field, so a later type "3" request from
        // showHint or showWarning overwrites this date with the stored one.
        queryParams.put("endDate", endDate);
        loadWithQuery();
    }

    @Override
    public void openPage(String startDate) {
        queryParams.put("startDate", startDate);
        loadWithQuery();
    }

    @Override
    public void showWarning(String typeId) {
        // Unlike showHint, this does not update the type field, so setProgress keeps passing the
        // previous type.
        queryParams.put("type", typeId);
        if("3".equals(typeId)){
            queryParams.put("startDate", startDate);
            queryParams.put("endDate", endDate);
        }
        loadWithQuery();
    }


}
