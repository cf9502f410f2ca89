/*
 * Robolectric tests that sign in as different roles, drive the home tab and the screens its
 * entries start, and check what shows against what the server holds. Each test runs between
 * StartTestSupport.setUp and tearDown, so sign-in and recorded state start fresh each time. The
 * private helpers find a view by its text, climb to the clickable parent or list row, and click
 * it. They then call idle so queued work ends before the next check. A screen started by a click
 * is read back as an intent with nextStarted and is only opened and laid out when the test needs
 * its views. Several tests first put data on the server through the API, blocking on each call,
 * then sign in so the first load already contains it.
 */
package com.brinoza.business.city.home;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.mainTab;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.openRoute;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static com.brinoza.business.city.start.StartTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.business.city.start.StartTestSupport;
import com.brinoza.business.city.view.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.IdRes;
import app.R;
import app.model.ApiService;
import app.model.DetailInfo;
import app.model.TeamStats;
import app.network.ApiClient;
import app.service.CityManager;
import app.storage.AppPreferences;
import core.net.ResponseMapper;

/**
 * A4: the home tab, the data dashboard, news, special offers, moments and the city switch, run
 * from the signed-in app against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeTest {

    /**
     * Package prefix joined to the short class names given to opens and nextStarted;
     * "team.TeamActivity" becomes the full class name of the started screen.
     */
    private static final String VIEW = "com.brinoza.business.city.view.";

    @Before
    public void setUp() throws Exception {
        // Only the shared set-up runs here; each test signs in itself because the tests use
        // different accounts.
        StartTestSupport.setUp();
    }

    @After
    public void tearDown() {
        // Resets the support's state so one test's sign-in or recordings never reach the next.
        StartTestSupport.tearDown();
    }

    private static ApiService api() {
        // The app's own API client, used to put data on the server and read it back with
        // blockingFirst, so assertions compare the screen with the server's current data rather
        // than with fixed numbers.
        return ApiClient.INSTANCE.getApi();
    }

    /** The home tab of the main screen, laid out again once its lists have their data. */
    private static View homeTab(FragmentActivity main) {
        // The tab's view is taken first and stays the same object after layout, so tests can keep
        // this reference across later relayouts of the main screen.
        View home = mainTab(main, 0).getView();
        layout(main);
        return home;
    }

    /** Clicks the text's view, or the nearest parent that takes clicks (a list row, a tab, a banner page). */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        // Climbs from the matched text, for example a TextView inside a list row, up to the row or
        // tab view that carries the listener.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper so what the click queued, such as starting a screen or handling a
        // reply, has happened before the caller checks.
        idle();
    }

    /** Clicks the entry that shows the text and returns the screen it started, of that class. */
    private static Intent opens(Activity from, View root, String text, String activity) {
        click(root, text);
        // The started intent is returned without opening it, so a test can check its extras alone
        // or pass it to open.
        return nextStarted(from, VIEW + activity);
    }

    /** Opens the started screen and lays it out; returns its window's content. */
    private static View screen(Activity activity) {
        // Layout first, so that rows bound from data delivered during idle exist before the caller
        // searches the decor view.
        layout(activity);
        return activity.getWindow().getDecorView();
    }

    /** The list row (a direct child of its RecyclerView) that shows the text. */
    private static View row(View root, String text) {
        View view = find(root, text);
        assertNotNull("no row shows " + text, view);
        // Stops at the RecyclerView's direct child, so that findViewById calls on the returned
        // view (rank_num, coupon_take, comment_name) reach that one item rather than the first
        // match on the whole screen.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View root, int id) {
        // A missing id or a view that is not a TextView throws and fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void j4_1_homeShowsTheServersDataAndEachEntryOpensItsRoute() throws Exception {
        // The agent account's home tab. The title, banner, marquee and list texts come from its
        // server data, and each grid entry is checked by the screen it starts.
        FragmentActivity main = signIn("agent", "agent123");
        View home = homeTab(main);
        // Until another is picked, the current city is the account's.
        assertEquals("Hangzhou", text(home, R.id.title_text));
        // Banner: the city's news; marquee: its messages; list: its hot projects.
        assertTrue(shows(home, "New subway line opens"));
        assertTrue(shows(home, "Welcome to the agent app"));
        assertTrue(shows(home, "Apartments by the lake"));
        assertTrue("a card's developer", shows(home, "Lakeside Development Co. (developer)"));
        // The agent's grid (identity 4).
        assertTrue(opens(main, home, "Local projects", "projectsimplelist.ProjectSimpleListActivity")
                .getBooleanExtra("isLocal", false));
        // Each boolean extra is read with the opposite default, so a missing extra fails the check
        // just as a wrong value would.
        assertFalse(opens(main, home, "Other areas", "projectsimplelist.ProjectSimpleListActivity")
                .getBooleanExtra("isLocal", true));
        opens(main, home, "My projects", "projectowner.ProjectOwnerActivity");
        opens(main, home, "Commission", "commission.CommissionActivity");
        opens(main, home, "All projects", "projectlist.ProjectListActivity");
        // The agent holds money to cash out: the red envelope entry opens the cash screen.
        View envelope = home.findViewById(R.id.icon_red_envelope);
        // The entry shows only when the account has money to cash out.
        assertEquals(View.VISIBLE, envelope.getVisibility());
        envelope.performClick();
        nextStarted(main, VIEW + "redenvelopecash.RedEnvelopeCashActivity");
        // Clicking the project card's name opens its details screen with the card's project id.
        assertEquals("p1", opens(main, home, "Lakeside Garden", "projectdetails.ProjectDetailsActivity")
                .getStringExtra("projectId"));
    }

    @Test
    public void j4_1_theEscortsGridOpensTheCurrentTask() throws Exception {
        FragmentActivity main = signIn("escort", "escort123");
        View home = homeTab(main);
        // The escort account gets a different grid; its current task entry carries the route
        // time's id and the isCurrent flag.
        Intent task = opens(main, home, "Current task", "tododetails.TodoDetailsActivity");
        // The server's open route time (taskStatus 1) is the current task.
        assertEquals("rt1", task.getStringExtra("id"));
        assertTrue(task.getBooleanExtra("isCurrent", false));
    }

    @Test
    public void j4_1_aShakeHidesTheGainsAndTheSettingStays() throws Exception {
        // An accelerometer is added before sign-in, so the screen that listens for shakes finds a
        // sensor when it registers.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        FragmentActivity main = signIn("agent", "agent123");
        View home = homeTab(main);
        // The commission the server sends with the card.
        assertEquals(View.VISIBLE, find(home, "1.5%").getVisibility());

        // Values 20 on x and 9.8 on z give a total of about 22.3, far above the 9.8 of gravity
        // alone at rest.
        SensorEvent shake = SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
                new float[]{20f, 0f, 9.8f}).build();
        // The shadow hands the event to every listener registered for the sensor, just as a real
        // shake would.
        shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(shake);
        idle();
        // The hide setting is stored in preferences, which is what lets it survive the reopened
        // screen below.
        assertTrue(AppPreferences.isHideGains());
        assertEquals(View.GONE, find(home, "1.5%").getVisibility());

        // The app opened again loads the list with the gains still hidden.
        home = homeTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // A new MainActivity built from scratch reads the stored setting, so the commission stays
        // hidden without another shake.
        assertEquals(View.GONE, find(home, "1.5%").getVisibility());
    }

    /** The value shown above the title in the dashboard's data group. */
    private static String value(View group, String title) {
        // Expects the title's parent group to hold the value as its first child; with a title
        // "Deals" under a group whose child 0 shows "2", the result is "2".
        View name = find(group, title);
        return ((TextView) ((ViewGroup) name.getParent()).getChildAt(0)).getText().toString();
    }

    /** Picks a date in the picker a date text opens: its year set back to the year given. */
    private static void pickYear(View dateText, int year) {
        // The date text opens a picker dialog; the latest dialog is taken to be that picker.
        dateText.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.getWindow().getDecorView();
        // The first NumberPicker in depth-first order is set as the year; month and day keep the
        // values the picker opened with.
        NumberPicker yearWheel = firstNumberPicker(picker);
        yearWheel.setValue(year);
        // The OK button confirms the choice and hands the date back to the dashboard.
        click(picker, "OK");
    }

    private static NumberPicker firstNumberPicker(View view) {
        // Depth-first search of the view tree for a NumberPicker; it returns null when the tree
        // holds none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstNumberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void j4_2_theDashboardCountsTheTeamForThePeriodAndRanksIt() throws Exception {
        // Today the agent reports a customer and sells; the director approves the deal.
        String phone = "13911122233";
        // The progress id of the new report links the trade and the approval that follow.
        String preparationId = api().saveReport("3", null, "Dora Dashboard", phone, "p2", null, null, null, null,
                null, null, null, null, null, null, null).map(new ResponseMapper<>()).blockingFirst().getProgressId();
        Map<String, String> trade = new HashMap<>();
        trade.put("preparationId", preparationId);
        trade.put("price", "3000000");
        // A trade at price 3000000 on the report; the approval below makes it a counted deal.
        api().saveTrade("3", trade, "").map(new ResponseMapper<>()).blockingFirst();
        api().auditTrade("1", preparationId, "0").map(new ResponseMapper<>()).blockingFirst();

        // Sign-in comes after the data is in place, so the dashboard's first load already counts
        // the deal.
        FragmentActivity main = signIn("director", "director123");
        Activity team = open(opens(main, homeTab(main), "Team", "team.TeamActivity"));
        View dashboard = screen(team);
        View reports = dashboard.findViewById(R.id.layout_home_dashboard_data);

        // Picking Today reloads the data group for the current day.
        click(dashboard.findViewById(R.id.group_home_dashboard_type), "Today");
        Map<String, String> today = new HashMap<>();
        today.put("type", "1");
        // The server's counts for type "1" are compared with the screen, so the test holds
        // whatever else the server counted today.
        TeamStats.DataStatistics counted = api().getDataStatistics("1", today).map(new ResponseMapper<>()).blockingFirst();
        // The deal made above guarantees at least one deal today.
        assertTrue(counted.getTradeNumber() >= 1);
        assertEquals(String.valueOf(counted.getTradeNumber()), value(reports, "Deals"));
        assertEquals(String.valueOf(counted.getReportNumber()), value(reports, "Reports"));

        // The ranking pages list the team with today's deals.
        layout(team);
        View agent = row(dashboard, "Amy Agent");
        // The agent's row shows a count of at least one for today's deal.
        assertTrue(Integer.parseInt(text(agent, R.id.rank_num)) >= 1);
        // A past period chosen for the team reaches the pages: nobody sold then.
        click(dashboard.findViewById(R.id.group_home_team_type), "Custom");
        // Both the start and the end are moved into 2020, so the whole period lies before the
        // seeded deal.
        pickYear(dashboard.findViewById(R.id.tv_home_team_start), 2020);
        pickYear(dashboard.findViewById(R.id.tv_home_team_end), 2020);
        layout(team);
        // The row is looked up again because the rebound page may show the name in a different row
        // view.
        assertEquals("0", text(row(dashboard, "Amy Agent"), R.id.rank_num));
    }

    @Test
    public void j4_3_theHomeBannerOpensTheNewsFromTheServer() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // The banner page's news title opens the news details screen with that news item's id.
        Intent intent = opens(main, homeTab(main), "New subway line opens", "newsdetails.NewsDetailsActivity");
        assertEquals("n1", intent.getStringExtra("id"));
        // Opening the intent loads the news from the server; the title, body and time below come
        // from that load.
        View news = screen(open(intent));
        assertTrue(shows(news, "New subway line opens"));
        assertTrue(shows(news, "Line 9 now reaches Binjiang."));
        assertTrue(shows(news, "2024-03-01 10:00:00"));
    }

    @Test
    public void j4_4_aCouponTakenFromTheSpecialOffersShowsTaken() throws Exception {
        FragmentActivity main = signIn("leader", "leader123");
        // On tab 3, the view with id IdRes.l9 starts the special offers screen.
        mainTab(main, 3).getView().findViewById(IdRes.l9).performClick();
        Activity offers = open(nextStarted(main, VIEW + "specialoffers.SpecialOffersActivity"));
        View list = screen(offers);
        View coupon = row(list, "Lakeside Garden viewing voucher");
        // Keeps only the count before " left"; for "Until 2030-12-31, 7 left" this gives 7. If the
        // text doesn't match, parseInt throws and the test fails.
        int left = Integer.parseInt(text(coupon, R.id.coupon_info).replaceAll(".*, (\\d+) left", "$1"));

        // Taking the coupon sends a request whose reply is handled during idle.
        coupon.findViewById(R.id.coupon_take).performClick();
        idle();
        layout(offers);
        // After the refresh the row is found again, since the old row view may now be bound to
        // other data.
        coupon = row(list, "Lakeside Garden viewing voucher");
        assertEquals("Taken", text(coupon, R.id.coupon_take));
        assertFalse(coupon.findViewById(R.id.coupon_take).isEnabled());
        // One fewer coupon is left after this account takes one.
        assertEquals("Until 2030-12-31, " + (left - 1) + " left", text(coupon, R.id.coupon_info));
    }

    /** The moments feed as the notification of new project news opens it (subType 3). */
    private static Activity projectNews(FragmentActivity main) throws Exception {
        ((MainActivity) main).navigateBySubType(3, null);
        // The notification path starts the moments screen with isSingle true; the false default
        // makes a missing extra fail.
        Intent intent = nextStarted(main, VIEW + "moments.MomentsActivity");
        assertTrue(intent.getBooleanExtra("isSingle", false));
        Activity moments = open(intent);
        layout(moments);
        return moments;
    }

    @Test
    public void j4_5_theProjectNewsFeedOpensAPostsCommentsAndClosesIt() throws Exception {
        // The post is added before sign-in, so the feed's first load already holds it.
        String title = "Show flat opens";
        api().addHousesDynamic(title, "Visit the new show flat.", "", "3", "p1", "1")
                .map(new ResponseMapper<>()).blockingFirst();
        FragmentActivity main = signIn("agent", "agent123");
        Activity moments = projectNews(main);
        View feed = moments.getWindow().getDecorView();
        assertTrue(shows(feed, "Visit the new show flat."));

        // Clicking the post's title opens its comments with commentType "2".
        Intent comments = opens(moments, feed, title, "momentscomment.MomentsCommentActivity");
        assertEquals("2", comments.getStringExtra("commentType"));
        // The post id is kept so the server can be checked after the post is closed.
        String id = comments.getStringExtra("id");

        // The shut button of that one row closes its post.
        row(feed, title).findViewById(R.id.moment_shut).performClick();
        idle();
        layout(moments);
        assertFalse(shows(feed, title));
        // The first page of up to 100 posts from the server must no longer hold the closed post's
        // id.
        assertTrue(api().listHousesDynamics("3", null, 1, 100).map(new ResponseMapper<>()).blockingFirst()
                .getList().stream().noneMatch(post -> id.equals(post.getPostId())));
    }

    /** The comments of circle post ec1 as the notification of a new comment opens them (subType 2). */
    private static Activity circleComments(FragmentActivity main) throws Exception {
        ((MainActivity) main).navigateBySubType(2, "ec1");
        // Subtype 2 with post ec1 starts the comments screen directly.
        Activity comments = open(nextStarted(main, VIEW + "momentscomment.MomentsCommentActivity"));
        layout(comments);
        return comments;
    }

    @Test
    public void j4_6_aPostIsLikedAndCommentedOn() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity comments = circleComments(main);
        View screen = comments.getWindow().getDecorView();
        assertTrue(shows(screen, "Three viewings booked at Lakeside Garden this weekend."));

        // The like and the comment are sent one after the other, each handled during its click's
        // idle.
        click(screen, "Like");
        ((EditText) screen.findViewById(R.id.comment_input)).setText("Well done, Leo");
        click(screen, "Send");
        layout(comments);

        // The post is read back from the server, so the count the screen shows is checked against
        // the server's likeNum, not a fixed number.
        DetailInfo post = api().getEconomicCircleDetails("3", "ec1").map(new ResponseMapper<>()).blockingFirst();
        assertEquals("1", post.getIsLike());
        assertTrue(shows(screen, post.getLikeNum() + " likes"));
        // The new comment's row shows the name of the signed-in account that wrote it.
        View comment = row(screen, "Well done, Leo");
        assertEquals("Amy Agent", text(comment, R.id.comment_name));
        // The input is cleared once the comment has been sent.
        assertEquals("", text(screen, R.id.comment_input));
    }

    @Test
    public void j4_6_anEmptyCommentIsRefusedAndNothingIsSent() throws Exception {
        FragmentActivity main = signIn("leader", "leader123");
        Activity comments = circleComments(main);
        // The comment count taken before the attempt, read as the leader account.
        int before = api().getEconomicCircleDetails("2", "ec1").map(new ResponseMapper<>()).blockingFirst()
                .getComments().size();

        ((EditText) comments.findViewById(R.id.comment_input)).setText("   ");
        // A text of spaces only counts as empty.
        click(comments.getWindow().getDecorView(), "Send");

        assertEquals("Enter a comment", ShadowToast.getTextOfLatestToast());
        // The server's comment count is the same as before, so nothing was sent.
        assertEquals(before, api().getEconomicCircleDetails("2", "ec1").map(new ResponseMapper<>()).blockingFirst()
                .getComments().size());
    }

    @Test
    public void j4_7_aPublishedPostWithItsPictureShowsInTheFeed() throws Exception {
        // Registers the png extension with Robolectric's MimeTypeMap, so a lookup for the
        // picture's extension returns image/png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        FragmentActivity main = signIn("agent", "agent123");
        Activity moments = projectNews(main);
        View feed = moments.getWindow().getDecorView();

        // The publish screen is started from the feed and opened for real, since its form is
        // filled in below.
        Activity publish = open(opens(moments, feed, "Publish project news", "momentspublish.MomentsPublishActivity"));
        View form = screen(publish);
        String title = "Roof garden finished";
        ((EditText) form.findViewById(R.id.et_input)).setText(title);
        ((EditText) form.findViewById(R.id.et_description)).setText("The roof garden of block 2 is open.");
        // The project comes from /start_project_owner (request code 100), the picture from the gallery.
        form.findViewById(R.id.rl_project).performClick();
        // The project entry starts the owner list in select mode; the list is not opened, and its
        // result is handed to the editor directly below.
        assertTrue(nextStarted(publish, VIEW + "projectowner.ProjectOwnerActivity").getBooleanExtra("isSelect", false));
        // The editor is the fragment in android.R.id.content, and the results are given to it
        // rather than to its activity.
        Fragment editor = ((FragmentActivity) publish).getSupportFragmentManager().findFragmentById(android.R.id.content);
        editor.onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("projectId", "p1").putExtra("projectName", "Lakeside Garden"));
        // A real 4×4 PNG is written, so the file can be decoded if the picture is read.
        File picture = File.createTempFile("roof", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The compressed path is the same file, so the editor finds the picture whichever path it
        // reads.
        media.setCompressPath(picture.getPath());
        // The picture arrives as a PictureSelector result under request code 188.
        editor.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The chosen project's name is shown on the form.
        assertTrue(shows(form, "Lakeside Garden"));

        click(form, "Publish");
        // Publishing finishes the form, which returns to the feed.
        assertTrue(publish.isFinishing());
        // The feed is laid out again to show the new post with its text and picture.
        layout(moments);
        View post = row(feed, title);
        assertEquals("The roof garden of block 2 is open.", text(post, R.id.moment_content));
        assertEquals(View.VISIBLE, post.findViewById(R.id.moment_image).getVisibility());
    }

    @Test
    public void j4_7_aPostWithAPictureButNoTitleIsRefused() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity moments = projectNews(main);
        Activity publish = open(opens(moments, moments.getWindow().getDecorView(), "Publish project news",
                "momentspublish.MomentsPublishActivity"));
        // The description is filled in while the title is left empty.
        View form = screen(publish);
        ((EditText) form.findViewById(R.id.et_description)).setText("A post without its title.");
        Fragment editor = ((FragmentActivity) publish).getSupportFragmentManager().findFragmentById(android.R.id.content);
        editor.onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("projectId", "p1").putExtra("projectName", "Lakeside Garden"));
        // Only the path is used here; the file stays empty.
        String picture = File.createTempFile("untitled", ".png").getPath();
        LocalMedia media = new LocalMedia();
        media.setPath(picture);
        media.setCompressPath(picture);
        editor.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        click(form, "Publish");
        // Publishing is refused with a toast asking for the title, and the form stays open.
        assertEquals("Enter a project title", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void j4_8_j4_9_aHelperPostOfAClassIsSharedToWechatMoments() throws Exception {
        // Every request sent to WeChat is recorded in this list, in order.
        List<BaseReq> wechat = StartTestSupport.recordWechat();
        FragmentActivity main = signIn("agent", "agent123");
        // On tab 3, the view with id IdRes.u7 starts the moments helper screen.
        mainTab(main, 3).getView().findViewById(IdRes.u7).performClick();
        Activity helper = open(nextStarted(main, VIEW + "momentshelper.MomentsHelperActivity"));
        View classes = screen(helper);
        assertTrue(shows(classes, "Good morning from the lake"));
        // Picking a class filters the list, so a post of another class disappears.
        click(classes, "New launches");
        layout(helper);
        assertFalse(shows(classes, "Good morning from the lake"));

        // A post of the picked class opens its details screen.
        Intent intent = opens(helper, classes, "Coral Bay Villas launch", "momentshelperdetails.MomentsHelperDetailsActivity");
        View details = screen(open(intent));
        assertTrue(shows(details, "Sea view villas in Phuket, viewing trips every week."));
        click(details, "Share");
        // The share dialog's Moments option sends the post.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Moments");

        // The first recorded request is the share.
        SendMessageToWX.Req sent = (SendMessageToWX.Req) wechat.get(0);
        // WXSceneTimeline is the Moments scene; the title and description are those of the post.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("Coral Bay Villas launch", sent.message.title);
        assertEquals("Sea view villas in Phuket, viewing trips every week.", sent.message.description);
    }

    @Test
    public void j4_10_aCityPickedForTheCompanyReloadsTheHomeTab() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        View home = homeTab(main);
        assertTrue(shows(home, "Apartments by the lake"));

        // The selection screen is opened through its route rather than from a tab.
        Activity selection = openRoute(main, "/start_city_company_selection");
        assertTrue(shows(selection.getWindow().getDecorView(), "Current city: Hangzhou"));
        // The city list is started for a result, so the pick comes back to the selection screen.
        Intent pick = opens(selection, selection.getWindow().getDecorView(), "Choose a city", "citylist.CityListActivity");
        Activity cities = open(pick);
        View list = screen(cities);
        assertTrue(shows(list, "Hangzhou") && shows(list, "Sanya"));
        click(list, "Ningbo");
        // Picking a city sets a result and finishes the list.
        assertTrue(cities.isFinishing());
        // Robolectric does not pass results between screens on its own, so the list's result code
        // and intent are handed to the selection screen here.
        shadowOf(selection).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        idle();
        // The selection screen finishes once it has the city.
        assertTrue(selection.isFinishing());

        // The home tab heard the switch: its title is the city, its lists are the city's (none).
        layout(main);
        // The same home view object, laid out again, now shows the new city.
        assertEquals("Ningbo", text(home, R.id.title_text));
        // The manager's current city carries the id of the picked city.
        assertEquals("330200", CityManager.getInstance().getCurrentCity().getId());
        // The new city has no hot projects, so the old city's list is gone.
        assertFalse(shows(home, "Apartments by the lake"));
    }
}
