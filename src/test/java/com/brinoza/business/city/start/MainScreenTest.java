/*
 * Checks the main screen after signing in through StartTestSupport. The first test covers the
 * bottom tab layout's count and labels, then selects each tab in turn. It finds the tab's fragment
 * by the tag "main_tab_" plus the index in the child manager of the fragment in
 * android.R.id.content, and checks that the previous tab is hidden. A second test starts
 * MainActivity with notification extras and checks which screen it opens and that the server then
 * reports the message read.
 */
package com.brinoza.business.city.start;

import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.service.AccountManager;
import app.R;
import app.model.NotificationItem;
import app.network.ApiClient;
import com.brinoza.business.city.view.main.MainActivity;
import core.net.ResponseMapper;

/**
 * J1.6: a signed-in user reaches the main screen, whose bottom tabs switch home, messages,
 * dashboard and mine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Expected fragment class names by tab index; entry i is checked against the fragment tagged
     * "main_tab_" + i, so the order must follow the tab layout.
     */
    private static final String[] TABS = {
            "app.home.HomeFragment", "app.main.home.HomeFragment",
            "app.home.banner.DashboardFragment", "app.ui.mine.MineFragment"
    };

    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    @Test
    public void j1_6_mainScreenSwitchesItsTabs() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Mine", tabs.getTabAt(3).getText().toString());

        FragmentManager manager = main.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager();
        for (int i = 0; i < TABS.length; i++) {
            tabs.getTabAt(i).select();
            idle();
            // Tab fragments live in the child manager of the content fragment, not in the
            // activity's own manager, so they are looked up there.
            Fragment tab = manager.findFragmentByTag("main_tab_" + i);
            assertNotNull(tab);
            assertEquals(TABS[i], tab.getClass().getName());
            assertFalse(tab.isHidden());
            // From index 1 on, the tab just left must be hidden, so selecting a tab hides the
            // previous one rather than removing it.
            if (i > 0) {
                assertTrue(manager.findFragmentByTag("main_tab_" + (i - 1)).isHidden());
            }
            // Lays the screen out as a frame would, so that the lists bind their rows.
            View decor = main.getWindow().getDecorView();
            // Exact specs force the decor to 720 by 1440 pixels on every pass, whatever size it
            // had before.
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1440);
            if (i == 0) {
                // The home tab lists the server's projects of the user's city.
                assertTrue(shows(tab.getView(), "Apartments by the lake"));
            }
            // Index 3 is the Mine tab, which must show the signed-in agent's display name.
            if (i == 3) {
                assertTrue(shows(tab.getView(), "Amy Agent"));
            }
        }
    }

    @Test
    public void j1_6_aNotificationOpensItsScreenAndIsMarkedRead() throws Exception {
        StartTestSupport.signIn("agent", "agent123");
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // subType 4 with commonId r9 must open the customer progress screen with r9 as its
        // progressId, and messageId m2 names the message that must become read.
        Intent notification = new Intent().putExtra("messageId", "m2").putExtra("subType", 4)
                .putExtra("commonId", "r9");
        // setup() runs the activity through create, start and resume, so the notification intent
        // is handled during launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, notification).setup().get();

        Intent progress = nextStarted(main,
                "com.brinoza.business.city.view.customerprogress.CustomerProgressActivity");
        assertEquals("r9", progress.getStringExtra("progressId"));
        // Message m2 is the seed's only message of type 2.
        NotificationItem message = ApiClient.INSTANCE.getApi().listSystemMessages(userId, 2, 1, 20)
                .map(new ResponseMapper<>()).blockingFirst().getList().get(0);
        assertEquals("Commission rules updated", message.getTitle());
        assertEquals("the server marks the opened message read", "1", message.getIsRead());
    }
}
