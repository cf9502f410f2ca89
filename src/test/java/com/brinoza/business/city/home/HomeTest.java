package com.brinoza.business.city.home;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.mainTab;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static com.brinoza.business.city.start.StartTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinoza.business.city.start.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.R;

/**
 * A4: the home tab, the data dashboard, news, special offers, moments and the city switch, run
 * from the signed-in app against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeTest {

    private static final String VIEW = "com.brinoza.business.city.view.";

    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    /** Clicks the text's view, or the nearest parent that takes clicks (a list row, a banner page). */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Clicks the entry that shows the text and returns the screen it started, of that class. */
    private static Intent opens(Activity from, View root, String text, String activity) {
        click(root, text);
        return nextStarted(from, VIEW + activity);
    }

    /** The home tab of the main screen, laid out again once its lists have their data. */
    private static View homeTab(FragmentActivity main) {
        View home = mainTab(main, 0).getView();
        layout(main);
        return home;
    }

    @Test
    public void j4_1_homeShowsTheServersDataAndEachEntryOpensItsRoute() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        View home = homeTab(main);
        // Banner: the city's news; marquee: its messages; list: its hot projects.
        assertTrue(shows(home, "New subway line opens"));
        assertTrue(shows(home, "Welcome to the agent app"));
        assertTrue(shows(home, "Apartments by the lake"));
        // The agent's grid (identity 4).
        assertTrue(opens(main, home, "Local projects", "projectsimplelist.ProjectSimpleListActivity")
                .getBooleanExtra("isLocal", false));
        assertFalse(opens(main, home, "Other areas", "projectsimplelist.ProjectSimpleListActivity")
                .getBooleanExtra("isLocal", true));
        opens(main, home, "My projects", "projectowner.ProjectOwnerActivity");
        opens(main, home, "Commission", "commission.CommissionActivity");
        opens(main, home, "All projects", "projectlist.ProjectListActivity");
        // The server has an activity in the city: the red envelope entry opens the cash screen.
        View envelope = home.findViewById(R.id.icon_red_envelope);
        assertEquals(View.VISIBLE, envelope.getVisibility());
        envelope.performClick();
        nextStarted(main, VIEW + "redenvelopecash.RedEnvelopeCashActivity");
        assertEquals("p1", opens(main, home, "Lakeside Garden", "projectdetails.ProjectDetailsActivity")
                .getStringExtra("projectId"));
    }

    @Test
    public void j4_3_theHomeBannerOpensTheNewsFromTheServer() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        View home = homeTab(main);
        Intent intent = opens(main, home, "New subway line opens", "newsdetails.NewsDetailsActivity");
        assertEquals("n1", intent.getStringExtra("id"));
        Activity news = open(intent);
        layout(news);
        View screen = news.getWindow().getDecorView();
        assertTrue(shows(screen, "New subway line opens"));
        assertTrue(shows(screen, "Line 9 now reaches Binjiang."));
        assertTrue(shows(screen, "2024-03-01 10:00:00"));
    }
}
