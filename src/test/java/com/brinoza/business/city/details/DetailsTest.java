/*
 * Opens the project details screen under Robolectric and follows each of its entries into the
 * screens it starts, checking what they show against the project records the backend serves.
 * details walks the home tab's list and clicks the project's row, detailsOf opens a project by id
 * through the router, and openNext builds whichever screen the last click started. Several tests
 * read the server back through ApiClient to prove that a click changed stored state, such as
 * collecting a project or serving a consultant. Each test relies on the fresh start setUp gives
 * through StartTestSupport.
 */
package com.brinoza.business.city.details;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.brinoza.business.city.start.StartTestSupport;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.service.AccountManager;
import app.R;
import app.model.FeedCard;
import app.model.HouseDetail;
import app.network.ApiClient;
import app.view.magnet.RedEnvelopeCountdownView;
import core.net.ResponseMapper;

/**
 * A6: the project details screen, opened from the home tab's project list, and the screens it
 * opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DetailsTest {

    /**
     * Package prefix of the screens; appending a name such as projectalbum.ProjectAlbumActivity
     * gives the full class name that nextStarted matches.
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

    /** Signs in and opens the details of the home list's project with that summary. */
    private static Activity details(String user, String password, String summary) throws Exception {
        FragmentActivity main = signIn(user, password);
        View home = mainTab(main, 0).getView();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Only rows the RecyclerView has laid out are its children, so the project must be among
        // them; every row showing the summary is clicked, not just the first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), summary)) {
                list.getChildAt(i).performClick();
            }
        }
        Activity details = open(nextStarted(main, VIEW + "projectdetails.ProjectDetailsActivity"));
        layout(details);
        return details;
    }

    /** Signs in and opens the project's details as a notification about it does. */
    private static Activity detailsOf(String user, String password, String projectId) throws Exception {
        FragmentActivity main = signIn(user, password);
        // The project id goes as the projectId extra, and start sends the request from the main
        // screen.
        new DefaultUriRequest(main, "/start_project_details").putExtra("projectId", projectId).start();
        Activity details = open(nextStarted(main, VIEW + "projectdetails.ProjectDetailsActivity"));
        layout(details);
        return details;
    }

    private static Activity details() throws Exception {
        // The default used by the entry tests: the agent opens the project whose summary is
        // Apartments by the lake, referred to later as p1.
        return details("agent", "agent123", "Apartments by the lake");
    }

    /** Clicks the control showing the text (it must be there) and lets the screen settle. */
    private static void click(Activity activity, String text) {
        TextView view = StartTestSupport.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no control " + text, view);
        // Besides being found, the control must be shown, so a hidden view with the same text
        // fails the test.
        assertTrue(text + " is not shown", view.isShown());
        view.performClick();
        idle();
    }

    private static Activity openNext(Activity from, String activity) throws Exception {
        Activity next = open(nextStarted(from, VIEW + activity));
        layout(next);
        return next;
    }

    private static boolean screenShows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void j6_1_detailsShowTheProjectAndStoreCollectRemindAndServiceNumber() throws Exception {
        Activity details = details("commissioner", "comm123", "Apartments by the lake");
        assertTrue(screenShows(details, "Lakeside Garden"));
        assertTrue(screenShows(details, "Address: Xihu, Hangzhou"));
        assertTrue(screenShows(details, "3% off for full payment"));

        click(details, "Collect");
        String userId = AccountManager.getInstance().getAccount().getUserId();
        boolean collected = false;
        // collected is OR-ed over every card, so it is true if any card in the user's list is p1,
        // wherever that card sits.
        for (FeedCard card : ApiClient.INSTANCE.getApi().getProjectList(userId, null)
                .map(new ResponseMapper<>()).blockingFirst().getList()) {
            collected |= "p1".equals(card.getProjectId());
        }
        assertTrue("the server keeps the collected project", collected);

        click(details, "Price reminder");
        assertEquals("Reminder on", ShadowToast.getTextOfLatestToast());
        assertTrue(screenShows(details, "Price reminder on"));

        // Contacting a consultant counts one more service on the server: 12 seeded, then 13.
        click(details, "Copy WeChat");
        assertTrue(screenShows(details, "Served 13"));
        // The copy puts the consultant's WeChat id on the clipboard, which Robolectric keeps for
        // the test to read.
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("grace_guide", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        HouseDetail again = ApiClient.INSTANCE.getApi().getProjectDetails(userId, "p1", "330100")
                .map(new ResponseMapper<>()).blockingFirst();
        // Reading the details again proves both changes are stored: the first consultant's service
        // number is "13" and remindStatus1 is 1.
        assertEquals("13", again.getPropertyConsultants().get(0).getServiceNumber());
        assertEquals(1, again.getProjectInfo().getRemindStatus1());
    }

    @Test
    public void j6_1_aTaskRedEnvelopeCompletesOnTheServerAndOpensItsActivity() throws Exception {
        Activity details = detailsOf("commissioner", "comm123", "p2");
        ViewGroup content = details.findViewById(android.R.id.content);
        // The countdown entry is the last child of the content view, added above the screen's own
        // layout.
        View entry = content.getChildAt(content.getChildCount() - 1);
        assertTrue(entry instanceof RedEnvelopeCountdownView);

        // The task runs for the envelope's 3 seconds and then completes on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After four idle seconds on the main looper, the server reports redbag use state "2" for
        // p2.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        assertEquals("2", ApiClient.INSTANCE.getApi().getProjectDetails(userId, "p2", "330100")
                .map(new ResponseMapper<>()).blockingFirst().getProjectInfo().getRedbagUseState());

        // Tapping the entry opens the server's red envelope activity.
        long now = SystemClock.uptimeMillis();
        // The entry is tapped by dispatching a down and then an up at its origin with the same
        // time, not through performClick.
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertTrue(shows(envelopeDialog(details).getView(), "Your 8.8 yuan task envelope is ready"));
    }

    @Test
    public void j6_1_aTaskRedEnvelopeNotTakenOffersItsClaimWhichOpensTheServersEnvelope() throws Exception {
        // The director has not taken the task envelope of p2: the dialog offers it.
        Activity details = detailsOf("director", "director123", "p2");
        DialogFragment dialog = envelopeDialog(details);
        // The claim button is found by its own label and must be visible for this user.
        TextView claim = StartTestSupport.find(dialog.getView(), "立刻领取");
        assertNotNull("no claim button", claim);
        assertEquals(View.VISIBLE, claim.getVisibility());

        claim.performClick();
        idle();
        assertTrue(shows(envelopeDialog(details).getView(), "Your 8.8 yuan task envelope is ready"));
    }

    private static DialogFragment envelopeDialog(Activity details) {
        // The details screen hosts a fragment in android.R.id.content, and the dialog lives in
        // that fragment's child manager under this tag; a missing fragment or dialog gives null,
        // and the caller fails.
        return (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager()
                .findFragmentByTag("ProjectDetailsSmartRedEnvelopeDialogFragment");
    }

    @Test
    public void j6_1_eachEntryOpensFromTheDetails() throws Exception {
        Activity details = details();
        click(details, "Album");
        // Each entry is checked only by the intent it starts and its extras; none of these screens
        // is opened here.
        assertEquals("p1", nextStarted(details, VIEW + "projectalbum.ProjectAlbumActivity").getStringExtra("projectId"));
        click(details, "News");
        assertEquals("p1", nextStarted(details, VIEW + "projectmessage.ProjectMessageActivity").getStringExtra("projectId"));
        click(details, "More information");
        Intent more = nextStarted(details, VIEW + "projectdetailsmore.ProjectDetailsMoreActivity");
        assertEquals("g1", more.getStringExtra("ruleId"));
        // The sales latitude travels as a double extra; a missing one gives the default 0, which
        // fails the 0.001 tolerance.
        assertEquals(30.26, more.getDoubleExtra("saleLatitude", 0), 0.001);
        click(details, "Address: Xihu, Hangzhou");
        // The address opens the location screen at index 0; -1 would mean the extra is missing.
        assertEquals(0, nextStarted(details, VIEW + "projectlocation.ProjectLocationActivity").getIntExtra("index", -1));
        click(details, "3 buildings");
        nextStarted(details, VIEW + "building.BuildingActivity");
        click(details, "Schools nearby");
        nextStarted(details, VIEW + "projectschool.ProjectSchoolActivity");
        click(details, "Price trend");
        nextStarted(details, VIEW + "projecttrend.ProjectTrendActivity");
        click(details, "Report a customer");
        Intent report = nextStarted(details, VIEW + "report.ReportActivity");
        assertEquals("Lakeside Garden", report.getStringExtra("projectName"));
        assertEquals("g1", report.getStringExtra("ruleId"));
        ((RecyclerView) details.findViewById(R.id.houseTypeRecycler)).getChildAt(0).performClick();
        assertEquals("f1", nextStarted(details, VIEW + "housetypedetails.HouseTypeDetailsActivity").getStringExtra("id"));
    }

    @Test
    public void j6_2_moreInfoShowsTheGroupsAndRoutesToTheSalesOffice() throws Exception {
        Activity details = details();
        click(details, "More information");
        Activity more = openNext(details, "projectdetailsmore.ProjectDetailsMoreActivity");
        assertTrue(screenShows(more, "Basic information"));
        assertTrue(screenShows(more, "Lakeside Development Co."));
        assertTrue(screenShows(more, "Sam Sales: 13900000001"));

        click(more, "Route to the sales office");
        Intent route = shadowOf(more).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route intent targets the map app's package and carries the sales office at 30.26,
        // 120.16 as its destination, the same latitude the details handed on.
        assertTrue(route.getDataString(), route.getDataString().contains("&dlat=30.26&dlon=120.16"));
        click(more, "Location");
        LatLng point = nextStarted(more, VIEW + "location.LocationActivity").getParcelableExtra("latLng");
        // The Location entry passes the project's point, 30.25, 120.15, not the sales office point
        // the route used.
        assertEquals(new LatLng(30.25, 120.15), point);
    }

    @Test
    public void j6_3_albumOpensTheGalleryAtThePictureOfItsGroup() throws Exception {
        Activity details = details();
        click(details, "Album");
        Activity album = openNext(details, "projectalbum.ProjectAlbumActivity");
        assertTrue(screenShows(album, "Renderings"));
        assertTrue(screenShows(album, "Show flat"));

        ((View) StartTestSupport.find(album.getWindow().getDecorView(), "Lobby").getParent()).performClick();
        Intent intent = nextStarted(album, VIEW + "projectgallery.ProjectGalleryActivity");
        // Lobby is the second picture of its group, so the gallery opens at index 1 and shows the
        // one-based 2 / 2; paging to 0 gives 1 / 2 and the other picture's caption.
        assertEquals(1, intent.getIntExtra("index", -1));
        Activity gallery = open(intent);
        layout(gallery);
        assertTrue(screenShows(gallery, "2 / 2"));
        ViewPager pager = gallery.findViewById(R.id.pager);
        pager.setCurrentItem(0);
        idle();
        assertTrue(screenShows(gallery, "1 / 2"));
        assertTrue(screenShows(gallery, "Garden view"));
    }

    @Test
    public void j6_4_houseTypeShowsItsPlan() throws Exception {
        Activity details = details();
        ((RecyclerView) details.findViewById(R.id.houseTypeRecycler)).getChildAt(0).performClick();
        Activity type = openNext(details, "housetypedetails.HouseTypeDetailsActivity");
        assertTrue(screenShows(type, "3 rooms"));
        assertTrue(screenShows(type, "3 bedrooms, 2 living rooms, 2 bathrooms"));
        assertTrue(screenShows(type, "120 m2"));
        assertTrue(screenShows(type, "On sale"));
    }

    @Test
    public void j6_5_buildingPagesShowEachBuilding() throws Exception {
        Activity details = details();
        click(details, "3 buildings");
        Activity building = openNext(details, "building.BuildingActivity");
        TabLayout tabs = building.findViewById(R.id.tab_layout);
        // One tab per building, three here; the second page's text is checked only after selecting
        // tab 1, idling and laying the screen out again.
        assertEquals(3, tabs.getTabCount());
        assertTrue(screenShows(building, "Topped out"));
        tabs.getTabAt(1).select();
        idle();
        layout(building);
        assertTrue(screenShows(building, "Floor 12 of 18"));
    }

    @Test
    public void j6_6_locationShowsThePointAndRoutesToIt() throws Exception {
        Activity details = details();
        click(details, "Address: Xihu, Hangzhou");
        Activity location = openNext(details, "projectlocation.ProjectLocationActivity");
        MapView map = location.findViewById(R.id.map_view);
        // The map's first marker sits on the project point, and the location tabs start on
        // Transport.
        assertEquals(new LatLng(30.25, 120.15), map.getMap().getMapScreenMarkers().get(0).getPosition());
        TabLayout tabs = location.findViewById(R.id.tabs);
        assertEquals("Transport", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        click(location, "Route here");
        Intent route = shadowOf(location).getNextStartedActivity();
        // Unlike the route from more information, this route heads for the project point 30.25,
        // 120.15.
        assertTrue(route.getDataString(), route.getDataString().contains("&dlat=30.25&dlon=120.15"));
    }

    @Test
    public void j6_7_priceTrendDrawsTheServersMonthlyPrices() throws Exception {
        Activity details = details();
        click(details, "Price trend");
        Activity trend = openNext(details, "projecttrend.ProjectTrendActivity");
        // Worked example for the change line below: (32000 − 31500) / 31500 ≈ 0.01587, shown
        // rounded as 1.59%.
        assertTrue(screenShows(trend, "Price trend of Lakeside Garden"));
        // The server compares the latest month with the one before: 32000 against 31500.
        assertTrue(screenShows(trend, "32000, 1.59% on last month"));
        CombinedChart chart = trend.findViewById(R.id.chart);
        // Two line sets are drawn; the first set's third entry, index 2, is the latest month at
        // 32000.
        assertEquals(2, chart.getData().getLineData().getDataSetCount());
        LineDataSet apartments = (LineDataSet) chart.getData().getLineData().getDataSets().get(0);
        assertEquals(32000f, apartments.getEntries().get(2).getY(), 0.1f);
    }

    @Test
    public void j6_7_aProjectWithoutTrendSaysSoAndOpensNothing() throws Exception {
        Activity details = detailsOf("agent", "agent123", "p2");
        click(details, "Price trend");
        // p2 has no trend, so the screen only shows a toast and starts nothing, leaving no next
        // activity on the shadow.
        assertEquals("This project has no price trend yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void j6_8_schoolsListsTheSchoolsItIsHanded() throws Exception {
        Activity details = details();
        click(details, "Schools nearby");
        Activity schools = openNext(details, "projectschool.ProjectSchoolActivity");
        assertTrue(screenShows(schools, "Lakeside Primary School"));
        assertTrue(screenShows(schools, "Key middle school, 1.5 km"));
    }

    @Test
    public void j6_9_newsShowsEachTitlesNewsAndPreviewsAPicture() throws Exception {
        Activity details = details();
        click(details, "News");
        Activity news = openNext(details, "projectmessage.ProjectMessageActivity");
        TabLayout tabs = news.findViewById(R.id.tabs);
        // Selecting the second tab, then idling and laying out, comes before the loop so that the
        // pages it checks are built.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        idle();
        layout(news);
        // Each title's page holds the server's news of that title only.
        for (Fragment page : ((FragmentActivity) news).getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().getFragments()) {
            String type = page.getArguments().getString("type");
            // assertEquals on two booleans checks both ways: this news appears on the page of type
            // "1" and on no other page, and the same holds for type "2".
            assertEquals("1".equals(type), shows(page.getView(), "Show flat opens on Saturday"));
            assertEquals("2".equals(type), shows(page.getView(), "Building 2 reaches floor 12"));
        }
        tabs.getTabAt(0).select();
        idle();
        layout(news);

        // Back on the first tab, the first news item with pictures is found and its first row's
        // second picture is clicked, so the preview opens at position 1 and shows 2 / 2.
        ViewGroup pictures = firstWithPictures(news.getWindow().getDecorView());
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(1).performClick();
        Intent preview = nextStarted(news, VIEW + "preview.PreviewActivity");
        assertEquals(1, preview.getIntExtra("position", -1));
        Activity gallery = open(preview);
        layout(gallery);
        assertTrue(screenShows(gallery, "2 / 2"));
    }

    /** The picture rows of the first news item that has pictures. */
    private static ViewGroup firstWithPictures(View view) {
        // The id is tested before the type, so a view with that id is taken as a ViewGroup; an
        // empty one is passed over, and the walk goes depth-first, giving null when nothing
        // matches.
        if (view.getId() == R.id.ll_content && ((ViewGroup) view).getChildCount() > 0) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = firstWithPictures(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void j6_10_theAlbumsVideoPlaysInThePlayer() throws Exception {
        Activity details = details();
        click(details, "Album");
        Activity album = openNext(details, "projectalbum.ProjectAlbumActivity");
        ((View) StartTestSupport.find(album.getWindow().getDecorView(), "Play video: Site tour").getParent()).performClick();
        // Clicking the parent of the video's label opens the player screen from the album.
        Activity player = openNext(album, "videoplayer.VideoPlayerActivity");
        assertTrue(screenShows(player, "Site tour"));
        cn.jzvd.JzvdStd video = player.findViewById(R.id.video_player);
        // The player's data source must hold the video address the server gave for the album item.
        assertEquals("http://video.example/lakeside.mp4", video.jzDataSource.getCurrentUrl().toString());
    }
}
