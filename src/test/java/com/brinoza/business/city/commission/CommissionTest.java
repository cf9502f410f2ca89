/*
 * Robolectric end-to-end tests of the commission, team commission, member commission, commission
 * period and project owner screens. Each test signs in through StartTestSupport and creates
 * approved deals directly through ApiService with deal. It then opens a screen by tapping an entry
 * or by a route request, and compares what the screen shows with figures fetched from the same
 * API.
 */
package com.brinoza.business.city.commission;

import static com.brinoza.business.city.start.StartTestSupport.data;
import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.request;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static com.brinoza.business.city.start.StartTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinoza.business.city.start.StartTestSupport;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.service.AccountManager;
import app.R;
import app.model.ApiService;
import app.model.ProjectDetail2;
import app.model.ReportSummary;
import app.model.TeamStats;
import app.network.ApiClient;

/**
 * A13: commissions and receivables, each job from its start in the signed-in app against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
// The window the app's own layout passes use, as big as the frame StartTestSupport.layout lays out.
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CommissionTest {

    /**
     * Package prefix of the screen classes; next appends a subpackage and class name to pick out
     * the Intent a tap started.
     */
    private static final String VIEW = "com.brinoza.business.city.view.";

    /**
     * StartTestSupport.setUp runs before every test and tearDown after it; each test then signs in
     * on its own with the role it needs.
     */
    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    @Test
    public void j13_1_commissionFromHomeListsTheAgentsDealsAndSearchesThem() throws Exception {
        // Signing in first supplies the user id that the deals below are filed under.
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // p1 and p2 pay different rates, and the row checks below rely on 300000 × 1.5 % = 4500.00
        // and 200000 × 2 % = 4000.00.
        deal(userId, "p1", "Cora Cash", "13700000101", "300000");
        deal(userId, "p2", "Dirk Deal", "13700000102", "200000");

        Fragment home = StartTestSupport.mainTab(main, 0);
        // next returns the Intent that the tap started for that class, and open launches it and
        // lays it out.
        tap(home.getView(), "Commission");
        Activity commission = open(next(main, VIEW + "commission.CommissionActivity"));
        View screen = commission.getWindow().getDecorView();
        // The header texts must equal the summary fetched directly with a null second argument and
        // an empty filter map, with the strings shown unchanged.
        ReportSummary summary = data(api().getReceivableMoneyCount(userId, null, new HashMap<>()));
        assertEquals(summary.getTotalMoney(), ((TextView) commission.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(summary.getCount(), ((TextView) commission.findViewById(R.id.tv_count)).getText().toString());
        // The first page lists the Hainan projects, the last one every project.
        assertFalse(shows(screen, "Cora Cash"));
        // After the tab switch, layout runs another pass so the rows loaded for the All tab exist
        // as views before shows looks for them.
        tap(commission.findViewById(R.id.tab_layout), "All");
        layout(commission);
        // Lakeside Garden pays 1.5 %, Riverside One 2 %.
        assertTrue(shows(screen, "Cora Cash"));
        assertTrue(shows(screen, "Commission: 4500.00"));
        assertTrue(shows(screen, "Dirk Deal"));

        // Search goes through the keyboard's search action; idle lets the request finish, and
        // after layout only the matching buyer with 4000.00 may remain.
        EditText search = commission.findViewById(R.id.et_search);
        search.setText("Dirk");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        layout(commission);
        assertTrue(shows(screen, "Dirk Deal"));
        assertTrue(shows(screen, "Commission: 4000.00"));
        assertFalse(shows(screen, "Cora Cash"));
    }

    @Test
    public void commissionFilterOfADateRangeReachesTheListsAndAllTimeClearsIt() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        deal(AccountManager.getInstance().getAccount().getUserId(), "p1", "Fay Filter", "13700000111", "120000");
        // Opened by a route request instead of the Home tab, to test the filter on its own.
        Activity commission = open(request(main, "/start_commission"));
        View screen = commission.getWindow().getDecorView();
        tap(commission.findViewById(R.id.tab_layout), "All");
        layout(commission);
        assertTrue(shows(screen, "Fay Filter"));

        // From next year on: the deal of today drops out.
        commission.findViewById(R.id.iv_filter).performClick();
        // All time opens the period choices and Date range selects a custom range; the start
        // date's year picker is then moved one year forward and confirmed.
        tap(screen, "All time");
        tap(screen, "Date range");
        commission.findViewById(R.id.tv_start_date).performClick();
        // findView takes the first NumberPicker in the dialog, and the test moves that one as the
        // year.
        NumberPicker year = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() + 1);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // Confirm applies the filter, and the deal made today now falls before the start date.
        commission.findViewById(R.id.tv_confirm).performClick();
        idle();
        layout(commission);
        assertFalse(shows(screen, "Fay Filter"));

        // All time again: the dates no longer count.
        commission.findViewById(R.id.iv_filter).performClick();
        // Reset and then confirm must send a fresh request; only a reload without dates brings the
        // row back.
        commission.findViewById(R.id.tv_reset).performClick();
        commission.findViewById(R.id.tv_confirm).performClick();
        idle();
        layout(commission);
        assertTrue(shows(screen, "Fay Filter"));
    }

    @Test
    public void j13_2_teamCommissionFromMineSumsTheTeamsDealsAndListsThemForThePeriod() throws Exception {
        // The deal is filed for user "4" before the leader signs in, so it belongs to a team
        // member and not to the signed-in user; 150000 at 2 % gives the 3000.00 checked below.
        deal("4", "p2", "Bea Broker-Buyer", "13700000201", "150000");
        FragmentActivity main = StartTestSupport.signIn("leader", "leader123");
        String userId = AccountManager.getInstance().getAccount().getUserId();

        // Tab index 3 hosts the Commissions cell that starts the team screen.
        Fragment mine = StartTestSupport.mainTab(main, 3);
        tap(mine.getView(), "Commissions");
        Activity team = open(next(main, VIEW + "commissionteam.CommissionTeamActivity"));
        View screen = team.getWindow().getDecorView();
        // The summary is fetched with the leader's own id as agentId, and its two amounts must
        // match the two header texts.
        Map<String, String> all = new HashMap<>();
        all.put("agentId", userId);
        TeamStats.MoneyData money = data(api().querySummary(userId, all));
        assertEquals(money.getTotalAmount(), text(team, R.id.tv_total_amount));
        assertEquals(money.getNotAmount(), text(team, R.id.tv_not_amount));
        tap(team.findViewById(R.id.tl_tab), "All");
        layout(team);
        // A broker of the leader's team sold at Riverside One (2 %).
        assertTrue(shows(screen, "Bea Broker-Buyer"));
        assertTrue(shows(screen, "Commission: 3000.00"));

        // Tapping All opens the period dialog; value 1 in its picker selects the period labelled
        // Today, and the deal made today still lists.
        tap(screen, "All");
        NumberPicker period = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        period.setValue(1);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        layout(team);
        assertEquals("Today", text(team, R.id.tv_date));
        assertTrue("the deal closed today", shows(screen, "Bea Broker-Buyer"));

        // The Home tab's cell opens the same screen.
        tap(StartTestSupport.mainTab(main, 0).getView(), "Team commission");
        next(main, VIEW + "commissionteam.CommissionTeamActivity");
    }

    @Test
    public void teamCommissionOfACommissionerShowsTheTeamTitleWithoutTheTeamsSums() throws Exception {
        // A commissioner reaches the same screen, but only the title is shown: the ll_content
        // block with the sums stays GONE.
        FragmentActivity main = StartTestSupport.signIn("commissioner", "comm123");
        tap(StartTestSupport.mainTab(main, 0).getView(), "Team commission");
        Activity team = open(next(main, VIEW + "commissionteam.CommissionTeamActivity"));
        assertEquals("Team report", text(team, R.id.title_text));
        assertEquals(View.GONE, team.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void j13_3_aMembersCommissionsOpenFromTheMemberDetailWithTheRulesOfTheProjects() throws Exception {
        // Two deals in the same project by members "3" and "4"; the list for infoId "3" must keep
        // only the first, and 100000 at 1.5 % gives 1500.00.
        deal("3", "p1", "Mia Member-Buyer", "13700000301", "100000");
        deal("4", "p1", "Otto Other-Buyer", "13700000302", "100000");
        FragmentActivity main = StartTestSupport.signIn("leader", "leader123");
        // As the member detail's commission row opens it (that screen does not load its member yet).
        Activity list = open(request(main, "/start_commission_list", "infoId", "3"));
        View screen = list.getWindow().getDecorView();
        assertTrue(shows(screen, "Lakeside Garden"));
        assertTrue(shows(screen, "Apartment: 1.5%"));
        assertTrue(shows(screen, "Mia Member-Buyer"));
        assertTrue(shows(screen, "Commission: 1500.00"));
        assertFalse("another member's deal", shows(screen, "Otto Other-Buyer"));
    }

    @Test
    public void j13_4_commissionPeriodListsThePeriodsBegunAndReturnsThePickedOne() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        // The route passes project, current date and agent; the list must hold the periods begun
        // by that date and leave out a period that begins later.
        Activity choose = open(request(main, "/start_commission_choose", "projectId", "p1",
                "currentDate", "2024-08-01", "agentId", AccountManager.getInstance().getAccount().getUserId()));
        View screen = choose.getWindow().getDecorView();
        assertTrue(shows(screen, "First half of 2024"));
        assertTrue(shows(screen, "2% when signed within 7 days"));
        assertFalse("a period that begins later", shows(screen, "Opening of phase two"));

        // Tapping a period finishes the screen with RESULT_OK and returns the period's id and name
        // as the "id" and "name" extras.
        tap(screen, "Second half of 2024");
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("cp2", shadowOf(choose).getResultIntent().getStringExtra("id"));
        assertEquals("Second half of 2024", shadowOf(choose).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void j13_5_projectOwnerDetailShowsTheProjectsFiguresTrendAndReceivablesForThePeriod() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // Two deals in p2 by different users; the owner detail must list both, unlike the personal
        // commission list.
        deal(userId, "p2", "Pia Project-Buyer", "13700000501", "250000");
        deal("4", "p2", "Rex Rival-Buyer", "13700000502", "100000");
        // As the owner's project list opens a project.
        Activity details = open(request(main, "/start_project_owner_details", "projectId", "p2"));
        View screen = details.getWindow().getDecorView();
        // The figures are compared with the project detail fetched for the same user and project,
        // and they are read from the statistics grid through figure.
        ProjectDetail2 detail = data(api().getSpecialDetail(userId, "p2"));
        assertEquals("Riverside One", text(details, R.id.title));
        assertEquals(String.valueOf(detail.getOperation().getTradeNumber()), figure(screen, "Deals"));
        assertEquals(detail.getReceivableMoneyMap().getReceivableMoney(), figure(screen, "Receivable"));
        ReportSummary summary = data(api().getReceivableMoneyCount(userId, "p2", new HashMap<>()));
        // The deals line joins the summary for p2 as count, " deals for ", performance; for
        // example, count 2 and performance X read "2 deals for X".
        assertEquals(summary.getCount() + " deals for " + summary.getPerformance(), text(details, R.id.deals));
        // The reports of the last seven days, today's last.
        BarDataSet trend = (BarDataSet) ((CombinedChart) details.findViewById(R.id.chart)).getData().getBarData()
                .getDataSets().get(0);
        // The bar set must hold seven entries, and bar 6 must equal the first series' seventh
        // value parsed as a float, with zero tolerance.
        List<String> perDay = detail.getGsonOption().getSeries().get(0).getData();
        assertEquals(7, trend.getEntryCount());
        assertEquals(Float.parseFloat(perDay.get(6)), trend.getEntries().get(6).getY(), 0);
        // Every deal of the project, whoever sold it.
        assertTrue(shows(screen, "Pia Project-Buyer"));
        assertTrue(shows(screen, "Rex Rival-Buyer"));

        // A period that begins next year has no reports yet.
        tap(screen, "Start date");
        NumberPicker year = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() + 1);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        layout(details);
        assertEquals("0", figure(screen, "Deals"));
        assertEquals("0.00", figure(screen, "Receivable"));
        assertEquals("0 deals for 0.00", text(details, R.id.deals));
    }

    // ---- helpers ----

    /** The value shown above the figure's name in a statistics grid. */
    private static String figure(View root, String name) {
        TextView label = find(root, name);
        assertNotNull("no figure " + name, label);
        // Relies on the grid cell's layout: label and value share a parent, with the value as
        // child 0. Any other layout makes the cast or the read fail.
        return ((TextView) ((android.view.ViewGroup) label.getParent()).getChildAt(0)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view of the type under view, or null. */
    private static <T extends View> T findView(View view, Class<T> type) {
        // The view itself is checked before its children, and children are searched depth-first in
        // index order, so the first match in that order wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = findView(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ApiService api() {
        return ApiClient.INSTANCE.getApi();
    }

    /** A report of the user's that became an approved trade at the price. */
    private static String deal(String userId, String projectId, String customer, String phone, String price) {
        // Files a report for the customer in the project with "0" in one field and every other
        // optional field blank; its progress id ties the trade and audit below to this report.
        String id = data(api().saveReport(userId, "", customer, phone, projectId, "", "", "", "", "", "", "", "",
                "0", "", "")).getProgressId();
        Map<String, String> trade = new HashMap<>();
        trade.put("preparationId", id);
        trade.put("price", price);
        // The order is required: the trade needs the report's id, and the audit with "0" needs the
        // saved trade.
        data(api().saveTrade(userId, trade, ""));
        data(api().auditTrade(userId, id, "0"));
        return id;
    }

    private static Intent next(Activity from, String className) {
        return StartTestSupport.nextStarted(from, className);
    }

    /**
     * Every screen opened here is laid out at once, so assertions can read its views straight
     * away.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity activity = StartTestSupport.open(intent);
        layout(activity);
        return activity;
    }
}
