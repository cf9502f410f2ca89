/*
 * Robolectric tests of the audit lists for the agent's own reports and for the leader's reviews.
 * Reports are created and audited through DealTest's helpers and the ApiClient API before a screen
 * opens by route. The tab titles are then compared with counts fetched from the same API, and rows
 * are matched by the name and phone that DealTest keeps for each report id. page reads the pager's
 * tab fragments, and clickRow climbs from a row's text to the row itself.
 */
package com.brinoza.business.city.deal;

import static com.brinoza.business.city.deal.DealTest.AGENT;
import static com.brinoza.business.city.deal.DealTest.LEADER;
import static com.brinoza.business.city.deal.DealTest.audit;
import static com.brinoza.business.city.deal.DealTest.click;
import static com.brinoza.business.city.deal.DealTest.name;
import static com.brinoza.business.city.deal.DealTest.phone;
import static com.brinoza.business.city.deal.DealTest.report;
import static com.brinoza.business.city.deal.DealTest.root;
import static com.brinoza.business.city.deal.DealTest.status;
import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.openRoute;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.business.city.start.StartTestSupport;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.R;
import app.network.ApiClient;
import core.net.ResponseMapper;

/**
 * A10: the audit lists. "I originated" shows the agent's reports by audit state with the counts on
 * its tabs, "I review" what the leader audits; both open their refused ones.
 */
@RunWith(RobolectricTestRunner.class)
public class DealListTest {

    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    @Test
    public void j10_7_iOriginatedListsMyReportsByAuditStateWithTheirCounts() throws Exception {
        String waiting = report();
        String approved = report();
        // Auditing with "10" moves the second report off the Waiting tab, as the assertions below
        // check.
        audit(approved, "10");
        Activity screen = openRoute(StartTestSupport.signIn("agent", "agent123"), "/start_i_originate");
        TabLayout tabs = screen.findViewById(R.id.deal_tabs);
        // The expected count is fetched rather than fixed, so the title check holds however many
        // reports the agent already has.
        int count = ApiClient.INSTANCE.getApi().getMyExamineNum(AGENT, "0").map(new ResponseMapper<>())
                .blockingFirst().getExamineNum();
        assertEquals("Waiting (" + count + ")", tabs.getTabAt(0).getText().toString());
        assertTrue(shows(page(screen, 0), row(waiting)));
        assertFalse(shows(page(screen, 0), row(approved)));

        // Selecting the tab and laying out lets the pager create page 1 before page reads it.
        tabs.getTabAt(1).select();
        layout(screen);
        assertTrue(shows(page(screen, 1), row(approved)));
    }

    @Test
    public void j10_8_myRefusedReportsAreListedOnTheirOwnScreen() throws Exception {
        String refused = report();
        // Submitting as LEADER with a reason puts the report on the Refused screens that the tests
        // open.
        ApiClient.INSTANCE.getApi().submitOffer(LEADER, refused, "10", "2", "Duplicate customer")
                .map(new ResponseMapper<>()).blockingFirst();
        Activity screen = openRoute(StartTestSupport.signIn("agent", "agent123"), "/start_i_originate");
        click(screen, "Refused");
        Activity record = open(nextStarted(screen,
                "com.brinoza.business.city.view.ioriginaterefuserecord.IOriginateRefuseRecordActivity"));
        layout(record);
        assertTrue(shows(root(record), row(refused)));
    }

    @Test
    public void j10_9_theLeaderApprovesFromTheReviewListAndTheReportMovesToAudited() throws Exception {
        String id = report();
        Activity screen = openRoute(StartTestSupport.signIn("leader", "leader123"), "/start_i_review");
        TabLayout tabs = screen.findViewById(R.id.deal_tabs);
        // The count is read before approving, so after layout the title must show exactly one
        // less, for example 3 before and "To audit (2)" after.
        int waiting = toAuditNum();
        assertEquals("To audit (" + waiting + ")", tabs.getTabAt(0).getText().toString());

        clickRow(screen, row(id));
        Activity progress = open(nextStarted(screen, DealTest.PROGRESS));
        layout(progress);
        click(progress, "Approve");
        assertEquals("11", status(id));

        layout(screen);
        assertEquals("To audit (" + (waiting - 1) + ")", tabs.getTabAt(0).getText().toString());
        assertFalse(shows(page(screen, 0), row(id)));
        tabs.getTabAt(1).select();
        layout(screen);
        assertTrue(shows(page(screen, 1), row(id)));
    }

    @Test
    public void j10_10_theReportsTheLeaderRefusedAreListed() throws Exception {
        String refused = report();
        ApiClient.INSTANCE.getApi().submitOffer(LEADER, refused, "10", "2", "Phone unreachable")
                .map(new ResponseMapper<>()).blockingFirst();
        Activity screen = openRoute(StartTestSupport.signIn("leader", "leader123"), "/start_i_review");
        click(screen, "Refused");
        Activity record = open(nextStarted(screen,
                "com.brinoza.business.city.view.ireviewrefuserecord.IReviewRefuseRecordActivity"));
        layout(record);
        assertTrue(shows(root(record), row(refused)));
    }

    /** The list of the tab at the position. */
    private static View page(Activity screen, int position) {
        // The page must already exist, because nothing checks for null here; the tests select the
        // tab and lay out first.
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.deal_pager + ":" + position)
                .getView();
    }

    /** A list row's first line: the customer and the phone. */
    private static String row(String id) {
        // For example, a report whose customer is Chen Wei with phone 13900000301 gives "Chen
        // Wei(13900000301)".
        return name(id) + "(" + phone(id) + ")";
    }

    private static int toAuditNum() {
        return ApiClient.INSTANCE.getApi().getToAuditNum(LEADER, "0", new HashMap<>()).map(new ResponseMapper<>())
                .blockingFirst().getAuditNum();
    }

    /** Clicks the list row that shows the text. */
    private static void clickRow(Activity activity, String text) {
        // Only views that are already created are searched, so the row must be on screen. The loop
        // climbs to the direct child of the RecyclerView, which is the clickable row; the text
        // must lie inside a RecyclerView, or the climb reaches a parent that is not a View and the
        // cast fails.
        TextView view = find(root(activity), text);
        assertNotNull("no row " + text, view);
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }
}
