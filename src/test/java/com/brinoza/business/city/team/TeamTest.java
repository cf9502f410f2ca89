/*
 * Checks the team screens against the server's own answers. Each test signs in as a seeded user
 * and opens a screen through the router or a click. It then compares what the screen shows with
 * data read straight from ApiClient's API through ResponseMapper. Several tests change the server
 * through the API before or during the flow, then check that the open screen reloaded. The helpers
 * find rows in the first RecyclerView, read pager and banner pages, pick options in the bottom
 * picker dialog, and lay screens out; the open defined here always lays out after building.
 */
package com.brinoza.business.city.team;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.first;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brinoza.business.city.start.StartTestSupport;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.service.AccountManager;
import app.R;
import app.model.AgentDetail;
import app.model.AgentInfo;
import app.model.RankedPerson;
import app.network.ApiClient;
import core.net.ResponseMapper;

/**
 * A12: team management, each job from its start in the signed-in app against the stand-in
 * server: the team list of the Data tab, a member's detail, its member list, the member form,
 * picking members for a level, the brokerage ratios and the broker ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Package prefix of the screens; a class name is this plus subpackage and class, for example
     * VIEW + "teamlist.TeamListActivity".
     */
    private static final String VIEW = "com.brinoza.business.city.view.";

    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    @Test
    public void j12_1_dataTabOpensTheTeamListAtTheBannersLevel() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("leader", "leader123");
        // Index 2 selects the third tab, the Data screen that holds the banner.
        Fragment data = StartTestSupport.mainTab(main, 2);
        // A team leader's third banner counts the consultants; it opens the list at their level.
        Banner<?, ?> banner = data.getView().findViewById(R.id.banner_home_dashboard);
        // Banner positions start at getStartPosition, so the third banner is that position plus 2.
        // Passing false skips the scroll animation.
        banner.setCurrentItem(banner.getStartPosition() + 2, false);
        // layout binds the page that is now current, so that page(banner) finds its view holder.
        layout(main);
        // The count is read before the click, while the page is still on show.
        String count = ((TextView) page(banner).findViewById(R.id.tv_banner_title)).getText().toString();
        page(banner).findViewById(R.id.iv_banner).performClick();
        Intent intent = nextStarted(main, VIEW + "teamlist.TeamListActivity");
        // The banner passes its index, 2, as the page the list opens on.
        assertEquals(2, intent.getIntExtra("position", -1));

        Activity list = open(intent);
        // page asserts that the list opened on page 2, and returns that page's view.
        View page = page(list, 2);
        // The server's type 3 members under the signed-in leader, which must match the banner's
        // count and rows.
        List<AgentInfo> members = members(userId(), "3");
        assertEquals(2, members.size());
        assertEquals("the banner counts the members its list shows", "2", count);
        for (AgentInfo member : members) {
            // Each row must read as rowName builds it; the member's name serves as the failure
            // message.
            assertTrue(member.getName(), shows(page, rowName(member)));
        }
    }

    @Test
    public void j12_2_memberDetailShowsTheServersFiguresAndOpensTheMembersCommissions() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("director", "director123");
        // Opens the detail of member 1; request returns the intent the router started.
        Activity details = open(request(main, "/start_team_member_details", "id", "1"));
        View screen = details.getWindow().getDecorView();
        // The expected figures are read from the server's detail of member 1.
        AgentDetail detail = ApiClient.INSTANCE.getApi().getTeamAgentDetails(userId(), "1")
                .map(new ResponseMapper<>()).blockingFirst();
        AgentInfo diana = detail.getAgentInfo();
        assertTrue(shows(screen, "Diana Director (Level 1)"));
        // The summary line is built from the server's sale and consultant counts.
        assertTrue(shows(screen, "Sales " + diana.getSaleNum() + " Consultants " + diana.getCounselorNum()));
        // figure reads the value shown above the "Reports" label in data_layout.
        assertEquals(String.valueOf(detail.getAgentDataStatistics().getReportNumber()),
                figure(details.findViewById(R.id.data_layout), "Reports"));
        // The chart draws the server's reports per day, the last of them today.
        List<BarEntry> bars = ((BarDataSet) ((CombinedChart) details.findViewById(R.id.chart)).getData().getBarData()
                .getDataSets().get(0)).getEntries();
        // The first series of the server's chart option carries its values as strings. The bar
        // count must match, and the last string, parsed, must equal the last bar's height exactly,
        // with a delta of 0.
        List<String> series = detail.getGsonOption().getSeries().get(0).getData();
        assertEquals(series.size(), bars.size());
        assertEquals(Float.parseFloat(series.get(series.size() - 1)), bars.get(bars.size() - 1).getY(), 0f);
        // A level 1 member's banners show the projects' commissions.
        assertTrue(shows(screen, "Lakeside Garden"));
        assertTrue(shows(screen, "1.5% Apartment"));

        // tap climbs from the "Commissions" label to its clickable ancestor.
        tap(screen, "Commissions");
        // The commission list receives the member's id as the string extra infoId.
        assertEquals("1", nextStarted(details, VIEW + "commissionlist.CommissionListActivity").getStringExtra("infoId"));
    }

    @Test
    public void j12_3_memberListOfALeaderOpensThePickedMemberAndBackClosesTheChain() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("director", "director123");
        Activity details = open(request(main, "/start_team_member_details", "id", "2"));
        // A team leader (level 2) lists the members of its team.
        tap(details.getWindow().getDecorView(), "See the team");
        // The member list is opened with the int type 2 and the string id of member 2.
        Intent intent = nextStarted(details, VIEW + "teammemberselectlist.TeamMemberSelectListActivity");
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals("2", intent.getStringExtra("id"));

        Activity members = open(intent);
        View screen = members.getWindow().getDecorView();
        assertTrue(shows(screen, "Team members"));
        // The server's type 3 members of member 2; the screen must show a row for each of them.
        List<AgentInfo> team = members("2", "3");
        assertEquals(2, team.size());
        for (AgentInfo member : team) {
            assertTrue(member.getName(), shows(screen, rowName(member)));
        }

        // Picks Ben Broker's row by the text rowName gives it. His detail must open with id 4 and
        // without the editor.
        tapRow(screen, rowName(member(team, "Ben Broker")));
        intent = nextStarted(members, VIEW + "teammemberdetails.TeamMemberDetailsActivity");
        assertEquals("4", intent.getStringExtra("id"));
        assertFalse(intent.getBooleanExtra("showEditor", true));
        Activity picked = open(intent);
        assertTrue(shows(picked.getWindow().getDecorView(), "Ben Broker"));

        // Back on the picked member closes it, the member list and the detail that opened them.
        picked.findViewById(R.id.iv_back).performClick();
        // idle lets any finishing posted by the back click run before the checks.
        idle();
        assertTrue(picked.isFinishing());
        assertTrue(members.isFinishing());
        assertTrue(details.isFinishing());
    }

    @Test
    public void j12_4_aMemberAddedFromTheTeamListIsInItAndCanBeEdited() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("director", "director123");
        // The int position 1 opens the team list on its second page.
        Activity list = open(request(main, "/start_team_list", "position", 1));
        // The director may manage the team: the settings offer adding a member.
        list.findViewById(R.id.iv_setting).performClick();
        // The first option of the settings picker leads to the member form in add mode.
        pickOption(0);
        Intent intent = nextStarted(list, VIEW + "addtheeditor.AddTheEditorActivity");
        assertTrue(intent.getBooleanExtra("isAdd", false));
        // The form receives the string role "2".
        assertEquals("2", intent.getStringExtra("role"));

        Activity form = open(intent);
        View screen = form.getWindow().getDecorView();
        assertTrue("the director owns the new member", shows(screen, "Diana Director"));
        form.findViewById(R.id.rl_grade).performClick();
        // The first grade is chosen, and its label then shows with its ratio in brackets.
        pickOption(0);
        assertTrue(shows(screen, "Lead sales(2.5%)"));
        // All four fields are filled before saving, and the values are checked against the server
        // afterwards.
        type(form, R.id.et_name, "Nora Newcomer");
        type(form, R.id.et_phone, "13955500001");
        type(form, R.id.et_email, "team-nora");
        type(form, R.id.et_address, "nora123");
        // Save sends the member to the server. idle delivers the answer, and the form then
        // finishes.
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertTrue(form.isFinishing());

        // Finds the new member among the server's type 2 members of the director. member throws an
        // AssertionError if the name is missing.
        AgentInfo nora = member(members(userId(), "2"), "Nora Newcomer");
        assertEquals("Lead sales", nora.getRatioName());
        assertEquals("13955500001", nora.getPhone());
        // The open team list loaded again when the member was saved.
        tapRow(page(list, 1), "Nora Newcomer (Lead sales)");

        // Editing reads the member back from the server and saves the change.
        Activity details = open(nextStarted(list, VIEW + "teammemberdetails.TeamMemberDetailsActivity"));
        // Edit on the detail opens the form for the same member id, with the fields read back from
        // the server.
        details.findViewById(R.id.iv_edit).performClick();
        idle();
        intent = nextStarted(details, VIEW + "addtheeditor.AddTheEditorActivity");
        assertEquals(nora.getId(), intent.getStringExtra("id"));
        form = open(intent);
        EditText phone = form.findViewById(R.id.et_phone);
        assertEquals("13955500001", phone.getText().toString());
        assertEquals("team-nora", ((EditText) form.findViewById(R.id.et_email)).getText().toString());
        assertTrue(shows(form.getWindow().getDecorView(), "Lead sales"));
        // Only the phone changes. After saving, both the form and the detail finish, and the
        // server holds the new number.
        phone.setText("13955500002");
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertTrue(form.isFinishing());
        assertTrue(details.isFinishing());
        assertEquals("13955500002", member(members(userId(), "2"), "Nora Newcomer").getPhone());
    }

    @Test
    public void memberFormRefusesAnEmptyNameAndSendsNothing() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("director", "director123");
        // The number of type 2 members before the attempt, which must not grow.
        int before = members(userId(), "2").size();
        // isAdd goes as a boolean and the rest as strings; the name field is never filled.
        Activity form = open(request(main, "/start_add_the_editor",
                "isAdd", true, "role", "2", "id", "", "levelName", "", "levelId", ""));
        form.findViewById(R.id.rl_grade).performClick();
        pickOption(0);
        type(form, R.id.et_phone, "13955500009");
        type(form, R.id.et_email, "team-nobody");
        form.findViewById(R.id.btn_save).performClick();
        idle();

        // The form refuses with a toast and stays open.
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, members(userId(), "2").size());
    }

    @Test
    public void j12_5_membersPickedForALevelGetItAndTheTeamListReloads() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("director", "director123");
        // Sam is saved through the API as a type 2 member of the director with ratio r2, so he is
        // in the list before the flow starts.
        Map<String, String> sam = new HashMap<>();
        sam.put("id", "");
        sam.put("name", "Sam Select");
        sam.put("phone", "13955500011");
        sam.put("loginName", "team-sam");
        sam.put("password", "sam123");
        sam.put("ownerId", userId());
        sam.put("type", "2");
        sam.put("ratioId", "r2");
        // The call blocks until the server has stored Sam.
        ApiClient.INSTANCE.getApi().saveAccount(userId(), sam).map(new ResponseMapper<>()).blockingFirst();
        Activity list = open(request(main, "/start_team_list", "position", 1));
        // The row shows the ratio name the server gives r2.
        assertTrue(shows(page(list, 1), "Sam Select (Team leader)"));

        list.findViewById(R.id.iv_setting).performClick();
        // Option 1 of the settings opens the member picker.
        pickOption(1);
        Activity select = open(nextStarted(list, VIEW + "selectpersonnel.SelectPersonnelActivity"));
        View screen = select.getWindow().getDecorView();
        // first finds the CheckBox inside Sam's row, and clicking it selects him.
        first(row(screen, "Sam Select (Team leader)"), CheckBox.class).performClick();
        tap(screen, "Confirm");
        // The director's own levels are on offer.
        pickOption(0);
        // Choosing the level finishes the picker.
        assertTrue(select.isFinishing());

        assertEquals("Lead sales", member(members(userId(), "2"), "Sam Select").getRatioName());
        // The team list that stayed open below shows the new ratio, which means it reloaded after
        // the change.
        assertTrue(shows(page(list, 1), "Sam Select (Lead sales)"));
    }

    @Test
    public void j12_6_aBrokerageRatioSavedShowsOnReload() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("leader", "leader123");
        // As the leader, opens the detail of member 2.
        Activity details = open(request(main, "/start_team_member_details", "id", "2"));
        // A team leader's edit offers its brokerage ratios.
        details.findViewById(R.id.iv_edit).performClick();
        // Option 1 of the edit picker opens the brokerage ratios.
        pickOption(1);
        Intent intent = nextStarted(details, VIEW + "brokerageset.BrokerageSetActivity");
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("2", intent.getStringExtra("type"));

        Activity ratios = open(intent);
        View screen = ratios.getWindow().getDecorView();
        // The "Team level A" row shows 1.5 before the change.
        assertTrue(shows(row(screen, "Team level A"), "1.5"));
        tapRow(screen, "Team level A");
        // Tapping the row opens a dialog; its first EditText takes the new ratio, and OK saves it.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(dialog, EditText.class).setText("1.8");
        find(dialog, "OK").performClick();
        idle();
        // Lays out again so the reloaded list binds its rows with the saved value.
        layout(ratios);

        // The server's ratio entry with id r4 must now hold 1.8.
        assertEquals("1.8", ApiClient.INSTANCE.getApi().getPreparations(userId(), "2").map(new ResponseMapper<>())
                .blockingFirst().stream().filter(r -> "r4".equals(r.getId())).findFirst().get().getRatio());
        assertTrue(shows(row(screen, "Team level A"), "1.8"));
    }

    @Test
    public void j12_7_brokerRankingListsTheTeamByItsDeals() throws Exception {
        // Ben Broker (4) closes a deal the leader approves.
        String progressId = ApiClient.INSTANCE.getApi().saveReport("4", null, "Rita Ranking", "13955500021", "p2", null,
                null, null, null, null, null, null, null, "0", null, null).map(new ResponseMapper<>()).blockingFirst()
                .getProgressId();
        // Member 4 posts the deal for the customer's phone at the price 3000000. auditTrade is
        // then sent by member 2 with the report's progress id and the value "0".
        Map<String, String> deal = new HashMap<>();
        deal.put("customerPhone", "13955500021");
        deal.put("price", "3000000");
        ApiClient.INSTANCE.getApi().postForm("4", deal).map(new ResponseMapper<>()).blockingFirst();
        ApiClient.INSTANCE.getApi().auditTrade("2", progressId, "0").map(new ResponseMapper<>()).blockingFirst();

        FragmentActivity main = StartTestSupport.signIn("leader", "leader123");
        // The ranking opens with no extras.
        Activity ranking = open(request(main, "/start_broker_ranking"));
        View screen = ranking.getWindow().getDecorView();
        Map<String, String> params = new HashMap<>();
        params.put("agentId", userId());
        // The server's ranking for the leader, in the order the screen must show it.
        List<RankedPerson> ranked = ApiClient.INSTANCE.getApi().getRankedPersons(userId(), params)
                .map(new ResponseMapper<>()).blockingFirst();
        assertTrue(ranked.size() >= 3);
        // The approved deal means the top entry counts at least one deal.
        assertTrue(ranked.get(0).getNum() >= 1);
        for (int i = 0; i < ranked.size(); i++) {
            View row = row(screen, ranked.get(i).getName());
            // Each row shows its place, i + 1, and its deal count; the row for index 0 must show
            // "1".
            assertTrue(shows(row, String.valueOf(i + 1)));
            assertTrue(shows(row, String.valueOf(ranked.get(i).getNum())));
        }
    }

    // ---- helpers ----

    private static String userId() {
        // The signed-in user's id, taken from the account the last login set.
        return AccountManager.getInstance().getAccount().getUserId();
    }

    /** The server's members of the team of one type. */
    private static List<AgentInfo> members(String leaderId, String type) {
        // The leader id goes both as the first argument and as agentId in the parameters, together
        // with the member type.
        Map<String, String> params = new HashMap<>();
        params.put("agentId", leaderId);
        params.put("type", type);
        return ApiClient.INSTANCE.getApi().getTeamList(leaderId, params).map(new ResponseMapper<>())
                .blockingFirst().getList();
    }

    /** The member of the list with the name. */
    private static AgentInfo member(List<AgentInfo> members, String name) {
        // Fails with the missing name in the message when no member has it.
        return members.stream().filter(m -> name.equals(m.getName())).findFirst()
                .orElseThrow(() -> new AssertionError("no member " + name));
    }

    /** A member's name as its row shows it: with its level (type 1) or its ratio. */
    private static String rowName(AgentInfo member) {
        // Type 1 shows the level name and any other type the ratio name. For example, Nora, of
        // type 2 with ratio Lead sales, gives "Nora Newcomer (Lead sales)".
        return member.getName() + " (" + (member.getType() == 1 ? member.getLevelName() : member.getRatioName()) + ")";
    }

    /** Taps the row of the first list under root that shows the text. */
    private static void tapRow(View root, String text) {
        // row throws when no row matches; idle then runs what the click started.
        row(root, text).performClick();
        idle();
    }

    /** The row of the first list under root that shows the text. */
    private static View row(View root, String text) {
        // Only the first RecyclerView under root is searched, and only its attached children. The
        // row must therefore be bound on screen, which layout ensures.
        RecyclerView list = first(root, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Also reached when the list has no children at all.
        throw new AssertionError("no row " + text);
    }

    /** The value shown above the figure's name in a statistics grid. */
    private static String figure(View root, String name) {
        TextView label = find(root, name);
        assertNotNull("no figure " + name, label);
        // The value is the first child of the label's parent, so the grid cell must hold the value
        // before the label.
        return ((TextView) ((ViewGroup) label.getParent()).getChildAt(0)).getText().toString();
    }

    /** Picks the option of the bottom picker on show and confirms it. */
    private static void pickOption(int option) {
        // idle runs first so that the dialog opened by the click exists.
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker in the dialog is set to the option's index, which must lie within
        // the picker's range.
        first(picker, NumberPicker.class).setValue(option);
        // OK confirms the choice, and the following idle runs whatever the choice starts.
        find(picker, "OK").performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Unlike StartTestSupport.open, this lays the screen out, so its lists are bound before the
     * test reads them.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity activity = StartTestSupport.open(intent);
        layout(activity);
        return activity;
    }

    /** The banner's page on show. */
    private static View page(Banner<?, ?> banner) {
        // ViewPager2's first child is its internal RecyclerView. The holder at the current item is
        // the page on show, or null if it is not bound.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
    }

    /** The page of the screen's pager at the index, which must be the one on show. */
    private static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The page must be the current one, because the fragments of other pages may not exist or
        // be laid out.
        assertEquals(index, pager.getCurrentItem());
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
        assertNotNull("no page " + index, page);
        // Lays out again so the page's lists are bound before its view is returned.
        layout(activity);
        return page.getView();
    }
}
