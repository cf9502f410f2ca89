/*
 * Callbacks the presenter uses to drive the team detail screen. The show methods fill widgets with
 * loaded data, the open methods route to other screens, and updateVisibility sets the edit icon.
 * TeamDetailFragment implements each of them.
 */
package app.team.ui;

import app.model.AgentDetail;
import app.model.AgentInfo;
import app.model.TeamStats;
import core.mvp.OrderView;

import java.util.List;

public interface TeamDetailView extends OrderView {
    void openCommissionList();

    void openCustomerList(int i, String str, String str2, String str3, String str4);

    void openTeamMemberDetails(String str);

    void openTeamMemberSelect(int i, String str);

    void showBanners(List<TeamBannerAdapter.BannerItem> list);

    void showChart(AgentDetail.ChartOption chartOption);

    /**
     * The flag picks between building the data row from scratch (true) and updating the existing
     * one (false).
     */
    void showDataLayout(TeamStats.DataStatistics dataStatistics, boolean z);

    void showDateTexts(String str, String str2);

    void showEmptyTip(int i);

    void showErrorTip(int i);

    void showInfo(AgentInfo agentInfo);

    void showRoleSelect(String str, String str2, String str3, String str4, String str5);

    void showToast(String str);

    /**
     * Opens the agent's record (a link or a phone number).
     */
    void showRecord(String record);

    void updateVisibility(boolean z, int i, int i2);
}
