package com.brinoza.business.city.start;

import static com.brinoza.business.city.start.StartTestSupport.CITY_MAIN;
import static com.brinoza.business.city.start.StartTestSupport.LOGIN;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brinoza.business.city.view.launch.LaunchActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.R;
import app.service.CityManager;

/**
 * J1.6: a signed-in user reaches the main screen, whose bottom tabs switch home, messages,
 * dashboard and mine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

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
        CityManager.getService().notifyGuideComplete();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity login = open(nextStarted(launch, LOGIN));
        ((EditText) login.findViewById(R.id.login_account)).setText("agent");
        ((EditText) login.findViewById(R.id.login_password)).setText("agent123");
        login.findViewById(R.id.login_submit).performClick();
        idle();
        FragmentActivity main = open(nextStarted(login, CITY_MAIN));
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Mine", tabs.getTabAt(3).getText().toString());

        FragmentManager manager = main.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager();
        for (int i = 0; i < TABS.length; i++) {
            tabs.getTabAt(i).select();
            idle();
            Fragment tab = manager.findFragmentByTag("main_tab_" + i);
            assertNotNull(tab);
            assertEquals(TABS[i], tab.getClass().getName());
            assertFalse(tab.isHidden());
            if (i > 0) {
                assertTrue(manager.findFragmentByTag("main_tab_" + (i - 1)).isHidden());
            }
        }
    }
}
