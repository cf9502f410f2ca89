/*
 * Walks the app from LaunchActivity through the guide, the guide rules and login to the main
 * screen, following each started intent with nextStarted and opening it with open. shoot saves
 * each screen reached and numbers the files from the count field, so the PNG names sort in the
 * order the screens were reached. The login fields take the tour.user and tour.password
 * properties. When tour.route is set, the router starts that route from the main screen and the
 * resulting screen is shot last.
 */
package com.brinoza.business.city.start;

import static com.brinoza.business.city.start.StartTestSupport.CITY_MAIN;
import static com.brinoza.business.city.start.StartTestSupport.LOGIN;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import com.brinoza.business.city.view.launch.LaunchActivity;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.R;

/**
 * Runs the app from its launcher against the stand-in server and writes a PNG of each screen it
 * reaches into target/screens: launch, guide, guide rules, login, the main screen with each of its
 * tabs. With -Dtour.route=/start_x it then opens that route as well. Not part of the test suite
 * (the name matches no surefire pattern); run it with
 * {@code mvn -B test -Dtest=ScreenTour [-Dtour.route=/start_agreement] [-Dtour.user=agent -Dtour.password=agent123]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ScreenTour {

    /**
     * The tour.dir property overrides the output folder; the default path is relative to the
     * working directory.
     */
    private final File dir = new File(System.getProperty("tour.dir", "target/screens"));
    /**
     * Incremented before each use in shoot, so the first file is 01-launch.png.
     */
    private int count;

    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
        // The folder must exist or be created; mkdirs returns false for a folder that already
        // exists, which is why isDirectory is checked first.
        assertTrue(dir.isDirectory() || dir.mkdirs());
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    @Test
    public void tour() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shoot(launch, "launch");

        Activity guide = open(nextStarted(launch, "com.brinoza.business.city.view.guide.GuideActivity"));
        shoot(guide, "guide");
        // The rules screen is only shot; the walk goes on from the guide, whose start button leads
        // to login.
        guide.findViewById(R.id.guide_rule).performClick();
        shoot(open(nextStarted(guide, "com.brinoza.business.city.view.guiderule.GuideRuleActivity")), "guide_rule");
        guide.findViewById(R.id.guide_start).performClick();

        Activity login = open(nextStarted(guide, LOGIN));
        ((EditText) login.findViewById(R.id.login_account)).setText(System.getProperty("tour.user", "agent"));
        ((EditText) login.findViewById(R.id.login_password)).setText(System.getProperty("tour.password", "agent123"));
        shoot(login, "login");
        // The login must reach the server and return before nextStarted looks for the main screen,
        // hence idle.
        login.findViewById(R.id.login_submit).performClick();
        idle();

        Activity main = open(nextStarted(login, CITY_MAIN));
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // Each tab is selected and shot in turn, named main_tab_0 onward.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            idle();
            shoot(main, "main_tab_" + i);
        }

        // The empty default skips the route step.
        String route = System.getProperty("tour.route", "");
        if (!route.isEmpty()) {
            Router.startUri(main, route);
            idle();
            // Router.startUri starts the route's activity through main, so the intent is taken
            // from main's shadow; null means nothing was started for the route.
            Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            assertTrue("no screen for " + route, intent != null);
            // Keeps only letters, digits and underscores for the file name, so "/start_agreement"
            // becomes "start_agreement".
            shoot(open(intent), route.replaceAll("[^A-Za-z0-9_]", ""));
        }
    }

    /** Draws the activity's window into target/screens/NN-name.png. */
    private void shoot(Activity activity, String name) throws IOException {
        idle();
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Measures only while the window has no size yet; with w360dp-h720dp at xhdpi, density 2,
        // the metrics give 720 by 1440 pixels.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        // ARGB_8888 keeps full colour with alpha, and the class's native graphics mode makes draw
        // put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // %02d pads the counter to two digits, so the fourth shot, "login", becomes 04-login.png.
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
