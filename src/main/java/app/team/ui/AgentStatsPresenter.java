/*
 * Drives a team member statistics screen: after loadMember stores the agent id and edit flag,
 * start (also reached through subscribe) sets both dates to today, fetches the agent's detail and
 * pushes its info, statistics, chart and visibility to the view. The fetched detail is kept in a
 * field that the record, hint and add handlers read. Date, level and tab changes update the shared
 * type, tag and date fields and then reload statistics with them. Every request is bound to the
 * view's lifecycle through RxLife, which needs the view to be a Fragment.
 */
package app.team.ui;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import account.model.Account;
import account.service.AccountManager;
import app.model.AgentDetail;
import app.model.ProjectAmount;
import app.model.TeamStats;
import g.i.a.b.q.stats.api.StatsApi;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AgentStatsPresenter extends BasePresenter implements TeamDetailPresenter {

    public final TeamDetailView view;
    public final StatsApi api;

    /**
     * Query state sent with each statistics request; tag starts as "1", while type and both dates
     * start empty until start or the user changes them.
     */
    public String type;
    public String tag;
    public String startDate;
    public String endDate;

    /**
     * Set only by loadMember, which must run before start because the detail request is keyed by
     * this id.
     */
    public String agentId;
    public boolean edited;
    /**
     * Null until the detail request succeeds; replaced on each start.
     */
    public AgentDetail detail;

    public AgentStatsPresenter(TeamDetailView view, StatsApi api) {
        this.view = view;
        this.api = api;
        type = "";
        startDate = "";
        endDate = "";
        tag = "1";
    }

    /**
     * Turns each fetched entry into a banner whose detail rows copy name, value and label, and
     * every banner opens the commission list when clicked. An empty result returns early and
     * leaves the banners as they were.
     */
    public final void loadStoreList(String city) {
        api.fetchStoreList(city, "")
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<ProjectAmount>>(view) {
                    @Override
                    public void accept(List<ProjectAmount> items) throws Exception {
                        super.accept(items);
                        if (items.size() == 0) return;
                        List<TeamBannerAdapter.BannerItem> items1 = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            TeamBannerAdapter.BannerItem item1 = new TeamBannerAdapter.BannerItem();
                            item1.setTitle(items.get(i).getName());

                            List<TeamBannerAdapter.BannerItem.ItemDetail> details = new ArrayList<>();
                            for (int j = 0; j < items.get(i).getItems().size(); j++) {
                                TeamBannerAdapter.BannerItem.ItemDetail d = new TeamBannerAdapter.BannerItem.ItemDetail();
                                d.setName(items.get(i).getItems().get(j).getName());
                                d.setValue(items.get(i).getItems().get(j).getValue());
                                d.setLabel(items.get(i).getItems().get(j).getLabel());
                                details.add(d);
                            }
                            item1.setClickListener(v -> view.openCommissionList());
                            item1.setItems(details);
                            items1.add(item1);
                        }
                        view.showBanners(items1);
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Agent id, tag and type come from the fields, but the dates come from the arguments, so
     * callers can send blank dates without losing the stored range. The result is shown with false
     * as the second flag, where start passes true.
     */
    public final void loadStatistics(String startDate, String endDate) {
        Map<String, String> body = new HashMap<>();
        body.put("agentId", agentId);
        body.put("tag", tag);
        body.put("type", type);
        body.put("startDate", startDate);
        body.put("endDate", endDate);
        api.fetchAccountStats(body)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<TeamStats.DataStatistics>(view) {
                    @Override
                    public void accept(TeamStats.DataStatistics statistics) throws Exception {
                        super.accept(statistics);
                        view.showDataLayout(statistics, false);
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void onRecordClick() {
        if (detail != null && detail.getAgentInfo() != null) {
            if (!TextUtils.isEmpty(detail.getAgentInfo().getRecord())) {
                view.showRecord(detail.getAgentInfo().getRecord());
            }
        }
    }

    @Override
    public void start() {
        super.start();

        // Start and end are both today in yyyy-MM-dd form, so the first range covers a single day
        // and matches the date texts shown.
        String d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        startDate = d;
        endDate = d;
        view.showDateTexts(startDate, endDate);

        api.fetchDetail(agentId)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<AgentDetail>(view) {
                    @Override
                    public void accept(AgentDetail agentDetail) throws Exception {
                        super.accept(agentDetail);
                        detail = agentDetail;
                        // The signed-in account's identity is parsed as an integer and decides
                        // which tip and which controls the view shows.
                        int identity = Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity());
                        if (agentDetail.getAgentInfo().getStatus() == 61) {
                            view.showEmptyTip(identity);
                        } else {
                            view.showErrorTip(identity);
                        }
                        view.showInfo(agentDetail.getAgentInfo());
                        view.showDataLayout(agentDetail.getAgentDataStatistics(), true);
                        view.showChart(agentDetail.getGsonOption());
                        view.updateVisibility(edited, agentDetail.getAgentInfo().getLevel(), identity);
                        // Only level 1 members get the store banners, with the team id passed as
                        // the list's first argument.
                        if (detail.getAgentInfo().getLevel() == 1) {
                            loadStoreList(detail.getAgentInfo().getTeamId());
                        }
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * The screen subscribes once its views exist; that loads the member as start() does.
     */
    @Override
    public void subscribe() {
        start();
    }

    @Override
    public void onHintClick() {
        if (detail != null && detail.getAgentInfo() != null) {
            // Levels 1 and 2 open member selection for the team at that level, level 3 opens the
            // member's own details, and any other level does nothing.
            switch (detail.getAgentInfo().getLevel()) {
                case 1:
                    view.openTeamMemberSelect(1, detail.getAgentInfo().getTeamId());
                    break;
                case 2:
                    view.openTeamMemberSelect(2, detail.getAgentInfo().getTeamId());
                    break;
                case 3:
                    view.openTeamMemberDetails(detail.getAgentInfo().getMemberId());
                    break;
            }
        }
    }

    @Override
    public void loadMember(String agentId, boolean edited) {
        this.agentId = agentId;
        this.edited = edited;
    }

    @Override
    public void onEndDateChanged(String endDate) {
        this.endDate = endDate;
        loadStatistics(this.startDate, this.endDate);
    }

    @Override
    public void onStartDateChanged(String startDate) {
        this.startDate = startDate;
        loadStatistics(this.startDate, this.endDate);
    }

    @Override
    public void onLevelChanged(String type) {
        this.type = type;
        // Dates are sent only for type "3": switching to "3" sends the stored range, while any
        // other type sends empty start and end dates and keeps the stored range for later.
        loadStatistics("3".equals(type) ? startDate : "", "3".equals(type) ? this.endDate : "");
    }

    @Override
    public void onDataItemSelected(int position) {
        // Only the tab tagged "1" opens the customer list. When the account's identity classifies
        // as 1 the index shifts by one, so position 0 opens list 1.
        if ("1".equals(tag)) {
            int accountClassify = Account.classifyCode(
                    Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity())
            );
            int resultPosition = accountClassify == 1 ? position + 1 : position;
            view.openCustomerList(resultPosition, type, startDate, endDate, agentId);
        }
    }

    @Override
    public void onTabSelected(String tag) {
        this.tag = tag;
        // Uses the same date rule as onLevelChanged.
        loadStatistics("3".equals(type) ? startDate : "", "3".equals(type) ? this.endDate : "");
    }

    @Override
    public void onAddClick() {
        // Passes the signed-in identity plus the loaded member's level, team, parent and name to
        // the role picker; it reads detail directly, so start must have loaded it first.
        view.showRoleSelect(AccountManager.getInstance().getAccount().getIdentity(),
                String.valueOf(detail.getAgentInfo().getLevel()), detail.getAgentInfo().getTeamId(),
                detail.getAgentInfo().getParentId(), detail.getAgentInfo().getName());
    }
}
