/*
 * Runs the app's route-plan, current-task, task-history, landing-form and travel-partner screens
 * under Robolectric against a local server, and checks both what the screens show and what the
 * server records. Each test first builds its data with blocking calls through the app's own API
 * client (report, visitApproved, book, audit). It then signs in and opens screens by following the
 * intents that each screen starts, passing each opened Activity on to the next helper. At the end
 * it reads back server rows or API results. Every click is followed by idle() so that queued
 * main-looper work has run before anything is asserted.
 */
package com.brinoza.business.city.tour;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinoza.business.city.start.StartTestSupport;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.R;
import app.model.Planning;
import app.network.ApiClient;
import core.net.ResponseMapper;
import server.StandInServer;

/**
 * A11: a project's route plans and a plan's detail, the escort's current task from the home tab
 * (its customers, its itinerary, a customer with no deal), the task history, and the landing form
 * with its extension, travel partners and the profile screen, each from where the app opens it,
 * against the stand-in server. Customers are reported by the agent (user 3) for the island project
 * p3 through the app's own API; the team leader (user 2) audits them; the escort (user h7) leads
 * the route times (rt1 is the open one the home tab shows, rt3 and rt4 are finished).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TourTest {

    /**
     * Class-name prefixes that the started intents are matched against; forResult matches with
     * startsWith, so a prefix such as VIEW plus a package also works.
     */
    static final String VIEW = "com.brinoza.business.city.view.";
    static final String GROUP_DETAILS = VIEW + "groupdetails.GroupDetailsActivity";
    static final String TODO = VIEW + "tododetails.TodoDetailsActivity";
    static final String PROGRESS = VIEW + "customerprogress.CustomerProgressActivity";
    static final String ISLAND = VIEW + "theisland.TheIslandActivity";
    static final String EXTEND = VIEW + "theislandextend.TheIslandExtendActivity";
    static final String PARTNER = VIEW + "travelpartner.TravelPartnerActivity";
    static final String DEPICT = VIEW + "informationdepict.InformationDepictActivity";
    /**
     * User ids passed as the first argument of the API calls made directly from the tests.
     */
    static final String AGENT = "3";
    static final String LEADER = "2";
    /**
     * Entered on the landing form and later compared with what the server saved and what the form
     * shows again, so one constant keeps both sides equal.
     */
    static final String ID_CARD = "330106199001011234";
    /**
     * Static and never reset in tearDown, so every report in one JVM run gets a different name
     * suffix and phone, even across tests.
     */
    private static int customers;
    /**
     * Assigned in setUp; tests read stored rows from it directly to check what the app sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before any test touches ApiClient, because it returns the server that the API
        // calls reach.
        server = StartTestSupport.setUp();
        // The MIME types a device knows, for the uploads.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    }

    @After
    public void tearDown() {
        // Resets the shared support state so the next test starts from a fresh setUp.
        StartTestSupport.tearDown();
    }

    @Test
    public void j11_1_theRoutePlansOfAProjectOpenAPlan() throws Exception {
        // group() reaches the route plans through the project details title, as a user would.
        Activity group = group(StartTestSupport.signIn("agent", "agent123"));
        assertTrue(shows(root(group), "Group trips"));
        assertTrue(shows(root(group), "From 3500"));
        assertTrue(shows(root(group), "2024-06-01 to 2024-06-04"));
        assertTrue(shows(root(group), "Phuket cruise, 7 days"));

        // The date-range row is the one bound to route time rt2, which the next line checks
        // through the started intent's "id" extra.
        click(group, "2024-06-01 to 2024-06-04");
        assertEquals("rt2", nextStarted(group, GROUP_DETAILS).getStringExtra("id"));
    }

    @Test
    public void j11_2_aRoutePlanShowsItsMattersItineraryAndWhoSignedUp() throws Exception {
        // Booking an approved report on rt2 guarantees at least one preparations row for that
        // route; the empty map means only the keys that book adds are sent.
        book(visitApproved(report()), "rt2", new HashMap<>());
        Activity group = group(StartTestSupport.signIn("agent", "agent123"));
        click(group, "2024-06-01 to 2024-06-04");
        Activity plan = open(nextStarted(group, GROUP_DETAILS));
        layout(plan);

        assertTrue(shows(root(plan), "Hangzhou - Phuket, 4 days"));
        assertTrue(shows(root(plan), "Bring your passport"));
        assertTrue(shows(root(plan), "Site visit"));
        // The expected label is derived from the server: with one matching row the screen must
        // show "1 signed up".
        int signedUp = server.rows("preparations", "routeId", "rt2").size();
        assertTrue(signedUp > 0);
        assertTrue(shows(root(plan), signedUp + " signed up"));
    }

    @Test
    public void j11_3_theEscortCompletesAnItemOfTheCurrentTaskFromTheHomeTab() throws Exception {
        Activity task = currentTask(StartTestSupport.signIn("escort", "escort123"));
        assertTrue(shows(root(task), "Ongoing"));
        assertTrue(shows(root(task), "Hangzhou - Phuket, 4 days"));

        // Index 2 selects the third tab, where the itinerary rows with complete buttons are laid
        // out.
        tab(task, 2);
        completeButton(task, "Airport pick-up").performClick();
        idle();
        layout(task);
        // Checks the server side too: the item pl1 of rt1 must now be stored with isComplete 1,
        // not only relabelled on screen.
        assertEquals(1, planning("rt1", "pl1").getIsComplete());
        assertEquals(task.getString(R.string.item_done), completeButton(task, "Airport pick-up").getText().toString());
    }

    @Test
    public void j11_3_anItemCompletedElsewhereShowsTheServersMessage() throws Exception {
        Activity task = currentTask(StartTestSupport.signIn("escort", "escort123"));
        tab(task, 2);
        // This direct API call for pl2, made before the tap, is what leads the server to answer
        // the later tap with a message instead of a success.
        ApiClient.INSTANCE.getApi().queryDetails("h7", "pl2").map(new ResponseMapper<>()).blockingFirst();

        completeButton(task, "Site visit").performClick();
        idle();
        // getLatestDialog returns the last dialog created, so this is the one raised by the tap
        // just made.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "This task is already complete"));
    }

    @Test
    public void j11_3_aCustomerOfTheTaskEndsWithNoDeal() throws Exception {
        String id = visitApproved(report());
        // Booked on rt1, the route time the home tab opens, so the customer appears among the
        // current task's customers.
        book(id, "rt1", new HashMap<>());
        audit(id, "40");
        Activity task = currentTask(StartTestSupport.signIn("escort", "escort123"));
        assertTrue(shows(root(task), name(id)));

        click(task, name(id));
        Activity progress = open(nextStarted(task, PROGRESS));
        layout(progress);
        click(progress, "No deal");
        // The reason screen is started from progress; its text field and button are found by their
        // ids and the button sends the reason.
        Activity reason = open(nextStarted(progress, VIEW + "reason.ReasonActivity"));
        ((EditText) reason.findViewById(R.id.rg)).setText("Prefers the mainland");
        reason.findViewById(R.id.bkx).performClick();
        idle();

        // The status is read back through getDealDetail rather than from the screen.
        assertEquals("402", status(id));
        // The task activity is still alive behind the others; laying it out again shows whether it
        // reloaded its customer list after the change.
        layout(task);
        assertTrue("the task's customers reload", shows(root(task), "No deal"));
    }

    @Test
    public void j11_4_theTaskHistoryListsFinishedTasksAndOpensOneAsEnded() throws Exception {
        FragmentActivity main = StartTestSupport.signIn("escort", "escort123");
        Activity history = StartTestSupport.openRoute(main, "/start_todo_history_list");
        assertTrue(shows(root(history), "Phuket cruise, 7 days"));
        assertTrue(shows(root(history), "Coral island by ship, 2 days"));
        // rt1's route is still open, so it must not be listed among the finished tasks.
        assertFalse(shows(root(history), "Hangzhou - Phuket, 4 days"));

        click(history, "Phuket cruise, 7 days");
        Intent intent = nextStarted(history, TODO);
        // The default of true makes the assertion fail if the extra is missing, not only if it is
        // true.
        assertFalse(intent.getBooleanExtra("isCurrent", true));
        Activity task = open(intent);
        layout(task);
        assertTrue(shows(root(task), "Ended"));
        assertTrue(shows(root(task), "Finished"));
        tab(task, 2);
        assertTrue(shows(root(task), "Boarding"));
    }

    @Test
    public void j11_5_theLandingFormShowsTheSavedTripAndSendsItsChangedProfile() throws Exception {
        String id = visitApproved(report());
        // book adds preparationId, projectType and routeId to this map, so after the call it holds
        // more than the eight trip fields put here.
        Map<String, String> trip = new HashMap<>();
        trip.put("gender", "Female");
        trip.put("idNumber", ID_CARD);
        trip.put("age", "34");
        trip.put("passportNumber", "E7654321");
        trip.put("city", "Ningbo");
        trip.put("route", "Hangzhou - Phuket, 4 days");
        trip.put("islandTime", "2024-06-01 ~ 2024-06-04");
        trip.put("sumCost", "3800");
        book(id, "rt2", trip);
        Activity progress = progress(StartTestSupport.signIn("agent", "agent123"), id);
        click(progress, "Change the island trip");
        Activity island = open(nextStarted(progress, ISLAND));
        layout(island);
        // The false default proves that the form was opened in the mode that shows the saved trip
        // again.
        assertTrue(island.getIntent().getBooleanExtra("isEcho", false));
        assertEquals(ID_CARD, ((EditText) island.findViewById(R.id.et_id_card)).getText().toString());
        // The field with id et_phone holds the passport number on this form.
        assertEquals("E7654321", ((EditText) island.findViewById(R.id.et_phone)).getText().toString());

        Activity depict = depict(island, R.id.btn_depict);
        assertEquals("Ningbo", ((EditText) depict.findViewById(R.id.depict_city)).getText().toString());
        ((EditText) depict.findViewById(R.id.depict_city)).setText("Wenzhou");
        // Without handing the result back, the island form would keep the old city and the server
        // would not receive "Wenzhou".
        saveDepict(island, depict);
        Activity extend = extend(island);
        assertTrue(shows(root(extend), "2024-06-01 ~ 2024-06-04"));
        click(extend, "Submit");

        // island() also asserts that exactly one row exists, so resubmitting must update the
        // record rather than add a second one.
        Map<String, Object> saved = island(id);
        assertEquals("Wenzhou", saved.get("city"));
        assertEquals("rt2", saved.get("routeId"));
        assertTrue(extend.isFinishing());
        assertTrue(island.isFinishing());
    }

    @Test
    public void j11_6_theAgentBooksALineAndDepartureWithPhotos() throws Exception {
        String id = visitApproved(report());
        Activity island = landingForm(id);
        // The age shown after the ID card is entered is kept so it can be compared with the age
        // the server stores.
        String age = ((TextView) island.findViewById(R.id.tv_age)).getText().toString();
        assertFalse(age.isEmpty());
        Activity extend = extend(island);
        pickTrip(extend);
        addPhoto(extend, R.id.T1);
        click(extend, "Submit");

        Map<String, Object> saved = island(id);
        assertEquals("rt2", saved.get("routeId"));
        // The line picked at index 0 in pickTrip is stored as oldRouteId, while the picked
        // departure becomes routeId.
        assertEquals("ln1", saved.get("oldRouteId"));
        assertEquals("Hangzhou - Phuket, 4 days", saved.get("route"));
        // The cost arrives as the string of a double, hence "3800.0" rather than "3800".
        assertEquals("3800.0", saved.get("sumCost"));
        assertEquals("Female", saved.get("gender"));
        assertEquals(ID_CARD, saved.get("idNumber"));
        assertEquals(age, saved.get("age"));
        // The photos are uploaded first, and the record keeps URLs whose path contains "/files/".
        assertTrue(String.valueOf(saved.get("passportImg")).contains("/files/"));
        assertTrue(String.valueOf(saved.get("landingImg")).contains("/files/"));
        assertEquals("40", status(id));
        assertTrue(extend.isFinishing());
        assertTrue(island.isFinishing());
    }

    @Test
    public void j11_6_withoutALineTheTripIsRefusedAndNothingIsSent() throws Exception {
        String id = visitApproved(report());
        Activity extend = extend(landingForm(id));
        click(extend, "Submit");

        // The refusal is only a toast: no islands row is written, the status keeps its earlier
        // value and the screen stays open.
        assertEquals(extend.getString(R.string.routeEmpty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("islands", "preparationId", id).isEmpty());
        assertEquals("21", status(id));
        assertFalse(extend.isFinishing());
    }

    @Test
    public void j11_7_aTravelPartnerWithIdentityDetailsGoesOnTheTrip() throws Exception {
        String id = visitApproved(report());
        Activity island = landingForm(id);
        Activity profile = depict(island, R.id.btn_depict);
        ((EditText) profile.findViewById(R.id.depict_city)).setText("Hangzhou");
        saveDepict(island, profile);
        Activity extend = extend(island);
        pickTrip(extend);

        click(extend, "Add a travel partner");
        ShadowActivity.IntentForResult request = forResult(extend, PARTNER);
        // The extension passes the project type on to the partner screen.
        assertEquals("2", request.intent.getStringExtra("projectType"));
        Activity partner = open(request.intent);
        layout(partner);
        ((EditText) partner.findViewById(R.id.nameEdit)).setText("Paul Partner");
        partner.findViewById(R.id.genderText).performClick();
        // Index 0 of the gender picker is the one later stored as "Male".
        pick(0);
        ((EditText) partner.findViewById(R.id.relationEdit)).setText("Husband");
        ((EditText) partner.findViewById(R.id.phoneEdit)).setText("13911112222");
        ((EditText) partner.findViewById(R.id.idNumberEdit)).setText("330106198805051234");
        ((EditText) partner.findViewById(R.id.passportNumberEdit)).setText("E1111111");
        addPhoto(partner, R.id.passportImage);
        Activity details = depict(partner, R.id.depictEntry);
        ((EditText) details.findViewById(R.id.depict_occupation)).setText("Engineer");
        saveDepict(partner, details);
        click(partner, "Submit");
        assertTrue(partner.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the partner's
        // result code and intent are handed to the extension explicitly.
        shadowOf(extend).receiveResult(request.intent, shadowOf(partner).getResultCode(), shadowOf(partner).getResultIntent());
        idle();
        layout(extend);
        assertTrue("the partner's row", shows(root(extend), "H8 Paul Partner Male Husband"));
        click(extend, "Submit");

        Map<String, Object> saved = island(id);
        assertEquals("Hangzhou", saved.get("city"));
        // The total is 7600.0, twice the 3800.0 a lone traveller gets with the same picks in
        // j11_6.
        assertEquals("1", saved.get("colleagueUserNum"));
        assertEquals("7600.0", saved.get("sumCost"));
        @SuppressWarnings("unchecked")
        Map<String, Object> colleague = ((List<Map<String, Object>>) saved.get("colleagues")).get(0);
        assertEquals("Paul Partner", colleague.get("fullName"));
        assertEquals("Male", colleague.get("gender"));
        assertEquals("Engineer", colleague.get("occupation"));
        assertTrue(String.valueOf(colleague.get("passportImg")).contains("/files/"));
    }

    // ---- helpers ----

    /** The agent reports a new customer for the island project p3; returns the report id. */
    static String report() {
        // The counter is raised before use, so the first report is numbered 1.
        customers++;
        // The phone is "1372" plus the counter padded to seven digits, so customer 3 gets
        // "13720000003".
        String phone = String.format("1372%07d", customers);
        // The progress id returned here is the id that every other helper takes.
        return ApiClient.INSTANCE.getApi()
                .saveReport(AGENT, "", "Ivy Island " + customers, phone, "p3", "", "", "", "", "", "", "", "",
                        "1", "", "")
                .map(new ResponseMapper<>()).blockingFirst().getProgressId();
    }

    /** The team leader approves the stage of the report. */
    static void audit(String id, String stage) {
        // The stage string is passed through unchanged; callers choose which stage the leader
        // approves.
        ApiClient.INSTANCE.getApi().submitOffer(LEADER, id, stage, "1", "").map(new ResponseMapper<>()).blockingFirst();
    }

    /** The report with its visit approved: the island trip comes next. */
    static String visitApproved(String id) {
        // The calls run in this order and each blocks until the server answers, so every call sees
        // the stage left by the one before it.
        audit(id, "10");
        ApiClient.INSTANCE.getApi().saveVisit(AGENT, id, "", "", "").map(new ResponseMapper<>()).blockingFirst();
        audit(id, "20");
        return id;
    }

    /** The agent books the customer on the route time, with the fields given, through the app's API. */
    static void book(String id, String routeTime, Map<String, String> fields) {
        // The caller's map is modified in place; reusing it for another booking would carry these
        // three keys over.
        fields.put("preparationId", id);
        fields.put("projectType", "2");
        fields.put("routeId", routeTime);
        // Fixed image URLs are sent directly, so booking here uploads no files.
        ApiClient.INSTANCE.getApi().submitOrder(AGENT, fields, "http://files.example/p.png", "http://files.example/l.png")
                .map(new ResponseMapper<>()).blockingFirst();
    }

    static String status(String id) {
        return ApiClient.INSTANCE.getApi().getDealDetail("1", id).map(new ResponseMapper<>()).blockingFirst()
                .getInfoData().getStatus();
    }

    static String name(String id) {
        return ApiClient.INSTANCE.getApi().getDealDetail("1", id).map(new ResponseMapper<>()).blockingFirst()
                .getInfoData().getCustomerName();
    }

    /** The island record the server keeps for the report. */
    Map<String, Object> island(String id) {
        // Fails the test unless the server holds exactly one island record for the report.
        List<Map<String, Object>> rows = server.rows("islands", "preparationId", id);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    static Planning planning(String routeTime, String id) {
        // Scans the route time's planning items in order and returns the first one whose id
        // matches.
        for (Planning p : ApiClient.INSTANCE.getApi().queryRecords("h7", routeTime).map(new ResponseMapper<>())
                .blockingFirst().getRouteInfo()) {
            if (p.getId().equals(id)) {
                return p;
            }
        }
        // An unknown item fails the test with its id instead of returning null.
        throw new AssertionError("no planning " + id);
    }

    /** The project's route plans, from the title of the island project's details (it has lines). */
    static Activity group(Activity main) throws Exception {
        // Opens project p3's details through the router, the same path the app uses.
        new DefaultUriRequest(main, "/start_project_details").putExtra("projectId", "p3").start();
        Activity details = open(nextStarted(main, VIEW + "projectdetails.ProjectDetailsActivity"));
        layout(details);
        details.findViewById(R.id.titleText).performClick();
        Intent intent = nextStarted(details, VIEW + "group.GroupActivity");
        assertEquals("p3", intent.getStringExtra("projectId"));
        Activity group = open(intent);
        layout(group);
        return group;
    }

    /** The escort's home tab: its fourth entry opens the current task. */
    static Activity currentTask(FragmentActivity main) throws Exception {
        // The first main tab's fragment view holds the home menu; its fourth entry opens the
        // current task.
        StartTestSupport.mainTab(main, 0).getView().findViewById(R.id.menu_item_4).performClick();
        Intent intent = nextStarted(main, TODO);
        assertTrue(intent.getBooleanExtra("isCurrent", false));
        // The home tab must open rt1, the open route time, and mark it as current.
        assertEquals("rt1", intent.getStringExtra("id"));
        Activity task = open(intent);
        layout(task);
        return task;
    }

    static void tab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).select();
        idle();
        layout(activity);
    }

    /** The complete button of the itinerary row that shows the plan item. */
    static TextView completeButton(Activity task, String item) {
        // Starts from the text of the plan item and climbs towards the row that holds it.
        View row = find(root(task), item);
        assertNotNull("no " + item + " on the screen", row);
        // Stops at the first ancestor that contains a complete button, which is the item's own row
        // rather than the whole list.
        while (row.findViewById(R.id.item_complete_btn) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.item_complete_btn);
    }

    /** The report's progress, opened as the progress list opens it. */
    static Activity progress(Activity from, String id) throws Exception {
        DefaultUriRequest request = new DefaultUriRequest(from, "/start_customer_progress");
        request.putExtra("progressId", id);
        // Starts the request through Router.startUri, as the progress list does.
        Router.startUri(request);
        Activity progress = open(nextStarted(from, PROGRESS));
        layout(progress);
        return progress;
    }

    /** The landing form from the report's progress, filled in as the agent would. */
    Activity landingForm(String id) throws Exception {
        Activity progress = progress(StartTestSupport.signIn("agent", "agent123"), id);
        click(progress, "Island trip");
        Activity island = open(nextStarted(progress, ISLAND));
        layout(island);
        // The landing form is opened with project type "2", the same value that book sends.
        assertEquals("2", island.getIntent().getStringExtra("projectType"));
        assertTrue(shows(root(island), name(id)));
        island.findViewById(R.id.tv_gender).performClick();
        // Index 1 of the gender picker is the one later stored as "Female".
        pick(1);
        ((EditText) island.findViewById(R.id.et_id_card)).setText(ID_CARD);
        ((EditText) island.findViewById(R.id.et_phone)).setText("E1234567");
        // The ID photo is attached last, after the text fields are filled.
        addPhoto(island, R.id.iv_photo);
        return island;
    }

    /** Next on the landing form: its extension opens. */
    static Activity extend(Activity island) throws Exception {
        // The extension opens only from Next on the landing form; its intent is taken from the
        // form's starts.
        click(island, "Next");
        Activity extend = open(nextStarted(island, EXTEND));
        layout(extend);
        return extend;
    }

    /** Picks the first line of the project and its June departure. */
    static void pickTrip(Activity extend) {
        // Each tap opens a picker dialog; idle() lets it show before pick() looks for the latest
        // dialog.
        extend.findViewById(R.id.j7).performClick();
        idle();
        pick(0);
        extend.findViewById(R.id.D9).performClick();
        idle();
        // Index 1 of the departure picker is the entry whose range the assertion below checks.
        pick(1);
        assertEquals("2024-06-01 ~ 2024-06-04", ((TextView) extend.findViewById(R.id.D9)).getText().toString());
    }

    /** Opens the profile screen from the button, as its form asks for it. */
    static Activity depict(Activity form, int button) throws Exception {
        form.findViewById(button).performClick();
        idle();
        // The profile screen is started for a result, so it is taken from the for-result list.
        Activity depict = open(forResult(form, DEPICT).intent);
        layout(depict);
        return depict;
    }

    /** Saves the profile and hands its result to the form that asked for it. */
    static void saveDepict(Activity form, Activity depict) {
        click(depict, "Save");
        assertTrue(depict.isFinishing());
        // The intent of the profile screen is the one its form started, so Robolectric can match
        // the result to that request and call the form's onActivityResult.
        shadowOf(form).receiveResult(depict.getIntent(), shadowOf(depict).getResultCode(), shadowOf(depict).getResultIntent());
        idle();
    }

    /**
     * The activity the form started for a result, of the class named. The app's starts are logged
     * in one list of all starts and one of those for a result; both are read up to this one.
     */
    static ShadowActivity.IntentForResult forResult(Activity form, String className) {
        // Lets the click's work finish so that the start has been recorded before the lists are
        // read.
        idle();
        ShadowActivity.IntentForResult request;
        // Skips for-result starts of other classes and fails if the list runs out before one
        // matches.
        do {
            request = shadowOf(form).getNextStartedActivityForResult();
            assertNotNull("nothing started for a result, expected " + className, request);
        } while (!request.intent.getComponent().getClassName().startsWith(className));
        Intent started;
        // Robolectric logs a for-result start in the plain list too; draining that list up to the
        // same intent instance (compared by reference) keeps later nextStarted calls from
        // returning it.
        do {
            started = shadowOf(form).getNextStartedActivity();
            assertNotNull(started);
        } while (started != request.intent);
        return request;
    }

    /**
     * Taps the picture view and hands the screen a picture as the gallery it opens would. The
     * gallery ignores a second opening within 0.8 s of real time, as a double tap; a user takes
     * longer between two pictures, so that clock is set back first.
     */
    static void addPhoto(Activity activity, int view) throws Exception {
        // The gallery keeps its last click time in a static field; setting it to zero through
        // reflection makes the next opening count as a new tap.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        activity.findViewById(view).performClick();
        ShadowActivity.IntentForResult gallery = forResult(activity, "com.luck.picture.lib.");
        // A small temporary .png file is enough for the screen to take as a picture; setUp
        // registers the png MIME type for its upload.
        File file = File.createTempFile("tour", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        // The result intent is built with PictureSelector's own helper, so the screen reads it as
        // it would read a real gallery's result.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
    }

    static View root(Activity activity) {
        // The decor view covers the whole window, including views outside the content frame.
        return activity.getWindow().getDecorView();
    }

    static void click(Activity activity, String text) {
        TextView view = find(root(activity), text);
        assertNotNull("no " + text + " on the screen", view);
        View target = view;
        // Climbs from the matched text to its nearest clickable ancestor, since list rows often
        // take the click instead of the text view; with none, the topmost view is clicked.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    /** Turns the picker that is showing to the entry and confirms it. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sets the first wheel found in the dialog, then confirms with the platform's OK text.
        wheel(dialog.getWindow().getDecorView()).setValue(index);
        find(dialog.getWindow().getDecorView(), dialog.getContext().getString(android.R.string.ok)).performClick();
        idle();
    }

    /**
     * Searches depth-first and returns the first NumberPicker, or null when the tree holds none.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

