/*
 * Tests the project screens: the full list with its search and picker mode, the local and
 * other-area lists with their filter panels and nation list, collecting from the details screen,
 * the owner's projects, and the map. Each test signs in through StartTestSupport, opens a screen
 * from a home cell or a route, lays it out and reads what is shown, so narrowing and sorting are
 * checked as the list shows them. tapRow climbs to the RecyclerView item before clicking, choose
 * and panel reach the current filter panel through the ViewPager's fragment tag, and page picks a
 * collection page by its position argument. The map test sets location system properties that
 * tearDown clears.
 */
package com.brinoza.business.city.projects;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.mainTab;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.openRoute;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.brinoza.business.city.im.ProjectAttachment;
import com.brinoza.business.city.start.StartTestSupport;
import com.estate.business.city.view.map.MapFragment;
import com.netease.nimlib.sdk.msg.StandInMsgService;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.R;
import app.core.module.account.api.LoginService;

/**
 * A5: all projects and picking one, local and other projects with their filter panels, the
 * projects of one nation, collected projects, my projects and the map search.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of the short seed lists is laid out.
@Config(qualifiers = "h2400dp")
public class ProjectsTest {

    private static final String VIEW = "com.brinoza.business.city.view.";
    /**
     * Fully qualified names checked by nextStarted; CHAT is the chat screen that startIM opens.
     */
    private static final String DETAILS = VIEW + "projectdetails.ProjectDetailsActivity";
    private static final String CHAT = "com.netease.nim.uikit.business.session.activity.P2PMessageActivity";

    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
    }

    @After
    public void tearDown() {
        // The map test's location properties are cleared so they do not carry into later tests in
        // the same JVM.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        StartTestSupport.tearDown();
    }

    @Test
    public void j5_1_allProjectsSearchesBothPagesAndOpensTheTappedOne() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        // Tab 0 is the home tab; its project list button opens the full list of both pages.
        mainTab(main, 0).getView().findViewById(R.id.btn_project_list).performClick();
        Activity list = open(nextStarted(main, VIEW + "projectlist.ProjectListActivity"));
        layout(list);
        View root = list.getWindow().getDecorView();
        // Page 0 holds the local projects of the city, page 1 those of other areas.
        assertTrue(shows(root, "Homes on the Grand Canal"));
        assertTrue(shows(root, "Villas above the lake"));
        // The gains are not hidden, so the card shows its commission.
        assertEquals(View.VISIBLE, find(root, "1.2%").getVisibility());

        ((EditText) list.findViewById(R.id.search_input)).setText("Canal");
        list.findViewById(R.id.search).performClick();
        layout(list);
        assertTrue(shows(root, "Homes on the Grand Canal"));
        // After searching for "Canal" only the matching project remains.
        assertFalse("the server narrowed the list by name", shows(root, "Villas above the lake"));

        tapRow(root, "Homes on the Grand Canal");
        // The tapped row must start the details screen with that project's id, "p5".
        assertEquals("p5", nextStarted(list, DETAILS).getStringExtra("projectId"));
    }

    @Test
    public void j5_1_aChatPicksAProjectAndSendsItsCard() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        // Opens a chat with the peer account "client-pat", using the messages tab fragment to
        // start it.
        Router.getService(LoginService.class, "/login").startIM(mainTab(main, 1), "client-pat", "im-token");
        Activity chat = open(nextStarted(main, CHAT));
        find(chat.getWindow().getDecorView(), "Project").performClick();
        idle();
        // The intent is taken raw, not through nextStarted, because the test must open it and send
        // back its result.
        Intent request = shadowOf(chat).getNextStartedActivity();
        assertEquals(VIEW + "projectlist.ProjectListActivity", request.getComponent().getClassName());
        // isSelect puts the list in picker mode, so a tap returns the project instead of opening
        // its details.
        assertTrue(request.getBooleanExtra("isSelect", false));

        Activity picker = open(request);
        layout(picker);
        tapRow(picker.getWindow().getDecorView(), "Villas above the lake");
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // is delivered to the chat by hand.
        shadowOf(chat).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        List<StandInMsgService.Entry> messages = StandInMsgService.get().messages("client-pat");
        // The card is the newest message in the conversation; its name and price come from the
        // project record, which differ from the list row's title.
        ProjectAttachment card = (ProjectAttachment) messages.get(messages.size() - 1).message.getAttachment();
        assertEquals("Hillside Villas", card.getName());
        assertEquals("38000yuan/m2", card.getPrice());
    }

    @Test
    public void j5_2_localProjectsNarrowByTheFilterPanels() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        Fragment home = mainTab(main, 0);
        // The first cell of the home grid opens the local projects.
        home.getView().findViewById(R.id.menu_item_1).performClick();
        Activity list = open(nextStarted(main, VIEW + "projectsimplelist.ProjectSimpleListActivity"));
        layout(list);
        View root = list.getWindow().getDecorView();
        assertTrue(shows(root, "Homes on the Grand Canal"));
        assertTrue(shows(root, "Villas above the lake"));
        // The local list holds only projects of the user's city.
        assertFalse("a project of another city", shows(root, "Homes by the harbour"));
        assertTrue("the local news row", shows(root, "Canal district opens a new park"));

        choose(list, R.id.tv_price, "Under 20,000 yuan/m2");
        // Choosing a price closes the panel, so its mask is no longer visible.
        assertFalse(list.findViewById(R.id.layout_mask).getVisibility() == View.VISIBLE);
        assertTrue(shows(root, "Homes on the Grand Canal"));
        assertFalse(shows(root, "Villas above the lake"));

        // Filters add up, so the price is set back to "All" before the room filter is tried alone.
        choose(list, R.id.tv_price, "All");
        choose(list, R.id.tv_house_type, "Four bedrooms or more");
        assertFalse(shows(root, "Homes on the Grand Canal"));
        assertTrue(shows(root, "Villas above the lake"));

        choose(list, R.id.tv_house_type, "All");
        // tv_filter opens the checkbox panel; nothing applies until confirm is pressed.
        list.findViewById(R.id.tv_filter).performClick();
        idle();
        ((CheckBox) find(panel(list), "Furnished")).performClick();
        list.findViewById(R.id.confirm).performClick();
        layout(list);
        assertTrue(shows(root, "Homes on the Grand Canal"));
        assertFalse(shows(root, "Villas above the lake"));

        list.findViewById(R.id.tv_filter).performClick();
        // Reset clears the checkboxes and confirm applies the empty filter, so the sort below
        // works on the full list.
        list.findViewById(R.id.reset).performClick();
        list.findViewById(R.id.confirm).performClick();
        choose(list, R.id.tv_sort, "Price: high to low");
        assertEquals("Price: high to low", ((TextView) list.findViewById(R.id.tv_sort)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // With the tall screen every row is laid out, so the first and last children are the top
        // and bottom of the sorted list.
        assertTrue(shows(rows.getChildAt(0), "Villas above the lake"));
        assertTrue(shows(rows.getChildAt(rows.getChildCount() - 1), "Homes on the Grand Canal"));
    }

    @Test
    public void j5_2_and_j5_3_otherProjectsOpenTheirNewsAndTheProjectsOfANation() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        mainTab(main, 0).getView().findViewById(R.id.menu_item_2).performClick();
        Activity list = open(nextStarted(main, VIEW + "projectsimplelist.ProjectSimpleListActivity"));
        layout(list);
        View root = list.getWindow().getDecorView();
        assertTrue(shows(root, "Island villas, passport needed"));
        assertTrue(shows(root, "City flats with a marina view"));

        // The click listener sits on the news row's container, so the parent of the found text is
        // clicked.
        clickParent(find(root, "Island viewing trips resume"));
        assertEquals("n3", nextStarted(list, VIEW + "newsdetails.NewsDetailsActivity").getStringExtra("id"));

        // The search is limited to layout_top so that it hits the nation tab and not the same word
        // elsewhere.
        clickParent(find(list.findViewById(R.id.layout_top), "Malaysia"));
        Intent nation = nextStarted(list, VIEW + "projectchildlist.ProjectChildListTitleActivity");
        Activity projects = open(nation);
        layout(projects);
        View page = projects.getWindow().getDecorView();
        assertTrue(shows(page, "City flats with a marina view"));
        // The nation's list shows only that nation's projects.
        assertFalse(shows(page, "Island villas, passport needed"));
    }

    @Test
    public void j5_4_collectingOnTheDetailsScreenAddsToAndRemovesFromTheCollection() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("broker", "broker123");
        // The details screen is opened by route with a known id, rather than through a list.
        DefaultUriRequest request = new DefaultUriRequest(main, "/start_project_details");
        request.putExtra("projectId", "p7");
        Router.startUri(request);
        Activity details = open(nextStarted(main, DETAILS));
        // The first click collects p7; idle lets the server call finish.
        details.findViewById(R.id.favoriteActionLabel).performClick();
        idle();

        Fragment mine = mainTab(main, 3);
        // The collection is opened afresh each time so its pages load the current server state.
        FragmentActivity collect = openCollection(main, mine);
        // p7 is a project of another area: the second tab.
        assertFalse(shows(page(collect, 0), "City flats with a marina view"));
        assertTrue(shows(page(collect, 1), "City flats with a marina view"));

        // A second click on the same screen removes p7 from the collection.
        details.findViewById(R.id.favoriteActionLabel).performClick();
        idle();
        collect = openCollection(main, mine);
        assertFalse(shows(page(collect, 1), "City flats with a marina view"));
    }

    @Test
    public void j5_5_thePublishScreenPicksOneOfMyProjects() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        Activity publish = openRoute(main, "/start_publish_moments");
        publish.findViewById(R.id.rl_project).performClick();
        idle();
        // getNextStartedActivityForResult keeps the request code, which receiveResult below needs
        // in order to deliver the result.
        Intent started = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(VIEW + "projectowner.ProjectOwnerActivity", started.getComponent().getClassName());

        Activity owner = open(started);
        layout(owner);
        View root = owner.getWindow().getDecorView();
        // The agent owns p5 and p6; Marina Towers belongs to the broker.
        assertTrue(shows(root, "Hillside Villas"));
        assertFalse(shows(root, "Marina Towers"));
        tapRow(root, "Canal Court");
        // Tapping a row sets RESULT_OK on the owner screen.
        assertEquals(Activity.RESULT_OK, shadowOf(owner).getResultCode());
        // Delivered under the request code the publish screen asked with (100).
        shadowOf(publish).receiveResult(started, shadowOf(owner).getResultCode(), shadowOf(owner).getResultIntent());
        idle();
        assertEquals("Canal Court", ((TextView) publish.findViewById(R.id.tv_associate_project)).getText().toString());
    }

    @Test
    public void j5_5_myProjectsFromHomeOpenTheOwnerDetails() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        // An agent's third home cell is "My projects".
        mainTab(main, 0).getView().findViewById(R.id.menu_item_3).performClick();
        Activity owner = open(nextStarted(main, VIEW + "projectowner.ProjectOwnerActivity"));
        layout(owner);
        tapRow(owner.getWindow().getDecorView(), "Hillside Villas");
        // Opened from home rather than from publish, a tap opens the details and does not finish
        // the screen.
        assertFalse(owner.isFinishing());
        assertEquals("p6", nextStarted(owner, VIEW + "projectownerdetails.ProjectOwnerDetailsActivity")
                .getStringExtra("projectId"));
    }

    @Test
    public void j5_6_theMapPlacesTheCityProjectsAtTheUsersLocation() throws Exception {
        // Set before the map opens; the asserts below expect the camera to move to this point.
        System.setProperty("amap.latitude", "30.27");
        System.setProperty("amap.longitude", "120.15");
        FragmentActivity main = StartTestSupport.signIn("agent", "agent123");
        DefaultUriRequest request = new DefaultUriRequest(main, "/start_map");
        request.putExtra("type", 1);
        Router.startUri(request);
        Activity map = open(nextStarted(main, VIEW + "map.MapActivity"));

        MapFragment fragment = (MapFragment) ((FragmentActivity) map).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // mapView is a field read straight from the map fragment to reach its map.
        AMap aMap = fragment.mapView.getMap();
        // The 1e-9 tolerance asks for the exact coordinates, allowing only double rounding.
        assertEquals(30.27, aMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(120.15, aMap.getCameraPosition().target.longitude, 1e-9);
        List<Marker> markers = aMap.getMapScreenMarkers();
        // The seed places Canal Court and Hillside Villas in the user's city.
        assertEquals(2, markers.size());
        assertEquals(30.32, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(120.22, markers.get(1).getPosition().longitude, 1e-9);
    }

    // ---- helpers ----

    /** Opens the collection from its row on the Mine tab. */
    private static FragmentActivity openCollection(FragmentActivity main, Fragment mine) throws Exception {
        find(mine.getView(), "Collected projects").performClick();
        FragmentActivity collect = open(nextStarted(main, VIEW + "projectcollect.ProjectCollectActivity"));
        layout(collect);
        return collect;
    }

    /** The view of the collection's page at the position. */
    private static View page(FragmentActivity collect, int position) {
        // Child fragments are scanned instead of indexed, since getFragments gives no order; each
        // page carries its "position" argument.
        for (Fragment page : collect.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("position") == position) {
                return page.getView();
            }
        }
        // Fails the test outright when no page has that position, instead of returning null.
        throw new AssertionError("no page " + position);
    }

    /** Opens the list's panel by its tab and taps the choice on it. */
    private static void choose(Activity list, int tab, String choice) {
        // Opens the panel, lets it show and lays it out so its rows can be found.
        list.findViewById(tab).performClick();
        idle();
        layout(list);
        TextView row = find(panel(list), choice);
        // A missing choice fails with its text rather than a bare null pointer error.
        assertNotNull("no choice " + choice, row);
        row.performClick();
        // Laid out again so the narrowed list is bound before the caller asserts.
        layout(list);
    }

    /** The view of the panel the list shows now. */
    private static View panel(Activity list) {
        // The panel fragment is found by the tag FragmentPagerAdapter gives its pages:
        // "android:switcher:", the pager id, ":" and the page index.
        int page = ((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem();
        return ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView();
    }

    /** Taps the list row that shows the text, as a finger on the row would. */
    private static void tapRow(View root, String text) {
        View view = find(root, text);
        assertNotNull("no row shows " + text, view);
        // Climbs from the found text to the direct child of the RecyclerView, the item view whose
        // click listener the adapter sets.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static void clickParent(View view) {
        // Fails plainly when the text was not found, before reaching for its parent.
        assertNotNull(view);
        ((View) view.getParent()).performClick();
        idle();
    }
}
