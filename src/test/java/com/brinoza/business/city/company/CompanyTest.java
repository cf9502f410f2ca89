/*
 * Runs end-to-end checks under Robolectric of the company, store, agent and clock-in screens. Each
 * test gets a freshly set up server from StartTestSupport, signs in as the commissioner and opens
 * screens through router requests. It acts on views found by their shown text and checks the
 * outcome twice: on screen, and through direct calls on the app's API client. The helpers lay out
 * each opened activity before it is read. Photo picks are handed straight to the screen's content
 * fragment as a picture-selector result, so no picker activity runs.
 */
package com.brinoza.business.city.company;

import static com.brinoza.business.city.start.StartTestSupport.data;
import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.request;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static com.brinoza.business.city.start.StartTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinoza.business.city.start.StartTestSupport;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.service.AccountManager;
import app.R;
import app.estate.agent.main.model.ClockInRecord;
import app.model.ApiResponse;
import app.model.ApiService;
import app.model.StoreInfo;
import app.network.ApiClient;
import app.project.data.clockin.ClockInApiImpl;
import server.StandInServer;

/**
 * A14: the commissioner's companies, stores, agents and clock-ins, each job from its start in the
 * signed-in app against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    /**
     * Package prefix of the app's screens; joined with a relative name, such as VIEW +
     * "clockin.ClockInActivity", it gives the class the next started intent must target.
     */
    private static final String VIEW = "com.brinoza.business.city.view.";
    /**
     * Passed as the page size so that one API call returns every row, not a first page; it is the
     * text "2147483647".
     */
    private static final String ALL = String.valueOf(Integer.MAX_VALUE);

    /**
     * Kept so that a test can reach into the server's route table or read what it stored.
     */
    private StandInServer server;
    private FragmentActivity main;
    /**
     * Read from the account manager after sign-in; it is the first argument of most API calls
     * below.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        // The setup runs before the sign-in, and its server is kept for the tests.
        server = StartTestSupport.setUp();
        main = StartTestSupport.signIn("commissioner", "comm123");
        userId = AccountManager.getInstance().getAccount().getUserId();
    }

    @After
    public void tearDown() {
        // Undoes the shared setup, so the next test starts from a fresh server.
        StartTestSupport.tearDown();
    }

    @Test
    public void j14_1_companyDetailShowsItsFiguresAndMakesANewReferenceCode() throws Exception {
        // Opens the detail of company co2 through the router and lays it out before any text is
        // read.
        Activity details = open(request(main, "/start_company_details", "companyId", "co2"));
        View screen = details.getWindow().getDecorView();
        assertTrue(shows(screen, "Harbour Holdings"));
        assertTrue(shows(screen, "Contact: Helen Harbour 13900000007"));
        // The code is taken from the API, not written into the test, so the check holds whatever
        // code the server currently holds.
        String before = data(api().getCompanyDetails(userId, "co2")).getReference();
        assertTrue(shows(screen, "Reference code: " + before));

        // After the tap the server must hand out a different code, and the screen must show the
        // new one.
        tap(screen, "New code");
        String after = data(api().getCompanyDetails(userId, "co2")).getReference();
        assertNotEquals(before, after);
        assertTrue(shows(screen, "Reference code: " + after));

        // The figure under "Reports" must equal the one the API gives for the arguments "1", ""
        // and "", which is the query the Today filter is expected to make.
        tap(screen, "Today");
        assertEquals(String.valueOf(data(api().getCompanyData(userId, "co2", "1", "", ""))
                .getDataStatistics().getReportNumber()), figure(screen, "Reports"));

        tap(screen, "Edit company");
        // next only reads the intent the tap started; the edit form itself is not opened.
        assertEquals("co2", next(details, VIEW + "companyadd.CompanyAddActivity").getStringExtra("companyId"));
        tap(screen, "Stores");
        assertEquals("co2", next(details, VIEW + "companystorelist.CompanyStoreListActivity").getStringExtra("companyId"));
    }

    @Test
    public void j14_2_companyFormAddsACompanyWithItsLicencePicture() throws Exception {
        // The company list is opened first and left open, so the test can see at the end that
        // saving the form made it reload.
        Activity companies = open(request(main, "/start_company_store_list", "index", 1));
        Activity form = open(request(main, "/start_add_company"));
        type(form, R.id.company_name, "Lakeview Partners");
        type(form, R.id.user_name, "Lena Lake");
        type(form, R.id.phone, "13900000021");
        type(form, R.id.address, "9 Lake Road, Hangzhou");
        // Hands the form a picture after the text fields are filled, just as if the picture
        // selector had returned one.
        pick(form, 188);
        tap(form.getWindow().getDecorView(), "Save");

        // A finishing form means the save went through.
        assertTrue(form.isFinishing());
        Map<String, String> search = Collections.singletonMap("search", "Lakeview Partners");
        // Searching by the new name gives the saved company as the first row, so its address can
        // be compared.
        StoreInfo company = data(api().getSummaries(userId, search, ALL)).getData().get(0);
        assertEquals("9 Lake Road, Hangzhou", company.getCompanyAddress());
        // The stored licence picture is a server file address, which shows the upload came before
        // the save.
        assertTrue(data(api().getCompanyManage(userId, company.getCompanyId())).getCompanyManage()
                .getLicenseImg().contains("/files/"));
        // The open company list loaded again when the company was saved.
        layout(companies);
        assertTrue(shows(companies.getWindow().getDecorView(), "Lakeview Partners"));
    }

    @Test
    public void companyFormRefusesAnEmptyNameAndSendsNothing() throws Exception {
        // Counts every company before the form opens; the count must not change after a refused
        // save.
        int before = data(api().getSummaries(userId, new HashMap<>(), ALL)).getTotal();
        Activity form = open(request(main, "/start_add_company"));
        type(form, R.id.user_name, "Nobody");
        tap(form.getWindow().getDecorView(), "Save");

        // The refusal is a toast, and the form stays open.
        assertEquals("Enter the company name", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, data(api().getSummaries(userId, new HashMap<>(), ALL)).getTotal());
    }

    @Test
    public void j14_3_companyPickListsByLetterAndReturnsThePickedCompany() throws Exception {
        // As the agent form asks for a company.
        Activity picker = open(request(main, "/start_company_store_list", "index", 1, "selectType", 2));
        View list = picker.findViewById(R.id.recycler_view);
        // Rows are laid out in letter order, so the company starting with H comes before the one
        // starting with W.
        assertTrue(row(list, "Harbour Holdings") < row(list, "Westlake Realty"));

        // Tapping a row in picker mode ends the screen with RESULT_OK, and puts the company's id
        // and name in the result intent.
        tap(list, "Westlake Realty");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("co1", shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals("Westlake Realty", shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void j14_4_brokerAndStoreDetailShowTheirDataAndOpenClockInAndTheBrokerList() throws Exception {
        Activity brokers = open(request(main, "/start_broker_list"));
        tap(brokers.getWindow().getDecorView(), "Amy Agent");
        // The broker's detail uses the same StoreDetailsActivity as the store detail below.
        Activity broker = open(next(brokers, VIEW + "storedetails.StoreDetailsActivity"));
        assertTrue(shows(broker.getWindow().getDecorView(), "13800000003"));
        assertTrue(shows(broker.getWindow().getDecorView(), "Westlake Realty Westlake Realty Binjiang"));

        // The store list of company co1; its row opens the store detail.
        Activity stores = open(request(main, "/start_company_store_list", "companyId", "co1"));
        tap(stores.getWindow().getDecorView(), "Westlake Realty Binjiang");
        Activity store = open(next(stores, VIEW + "storedetails.StoreDetailsActivity"));
        View screen = store.getWindow().getDecorView();
        assertTrue(shows(screen, "Name: Amy Agent"));
        // The expected agent count comes from the store list API, filtered by storeId s1 and sent
        // with the account's mobile.
        long agents = data(api().getStoreList(AccountManager.getInstance().getAccount().getMobile(),
                Collections.singletonMap("storeId", "s1"), ALL)).getTotal();
        assertEquals(String.valueOf(agents), figure(screen, "Agents"));

        tap(screen, "Agents");
        // The broker list opened from a store shows only that store's agents, so a broker from
        // elsewhere is absent.
        Activity storeBrokers = open(next(store, VIEW + "brokerlist.BrokerListActivity"));
        assertTrue(shows(storeBrokers.getWindow().getDecorView(), "Amy Agent"));
        assertFalse(shows(storeBrokers.getWindow().getDecorView(), "Ben Broker"));

        tap(screen, "Clock in");
        // The clock-in intent carries the store's id, name and its location as longitude,latitude.
        Intent clockIn = next(store, VIEW + "clockin.ClockInActivity");
        assertEquals("s1", clockIn.getStringExtra("storeId"));
        assertEquals("Westlake Realty Binjiang", clockIn.getStringExtra("name"));
        assertEquals("120.21,30.20", clockIn.getStringExtra("location"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void j14_4_aStoresBrokerListAsksOnceAndOnlyForThatStore() throws Exception {
        Activity store = open(request(main, "/start_store_details", "id", "s1", "identity", "store"));
        // The server's route table is read by reflection, so a single handler can be wrapped
        // without changing the server.
        Field field = StandInServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, StandInServer.Handler> routes = (Map<String, StandInServer.Handler>) field.get(server);
        StandInServer.Handler agents = routes.get("commissionerSelect/agentList");
        List<String> asked = new ArrayList<>();
        // The wrapper goes into the same map the server reads. It records the storeId of each
        // request and then calls the original handler, so responses are unchanged.
        routes.put("commissionerSelect/agentList", r -> {
            asked.add(r.get("storeId"));
            return agents.handle(r);
        });

        tap(store.getWindow().getDecorView(), "Agents");
        open(next(store, VIEW + "brokerlist.BrokerListActivity"));
        // Exactly one request, and for s1 only: a second load, or one without the store, would
        // change the list.
        assertEquals(Collections.singletonList("s1"), asked);
    }

    @Test
    public void j14_5_storeFormSavesThePictureOfTheClosedStore() throws Exception {
        Activity store = open(request(main, "/start_store_details", "id", "s2", "identity", "store"));
        // The action_add_o3 view on the store detail opens the store form.
        store.findViewById(R.id.action_add_o3).performClick();
        Activity form = open(next(store, VIEW + "storeadd.StoreAddActivity"));
        View screen = form.getWindow().getDecorView();
        // The form is filled from store s2, so its store code shows.
        assertTrue(shows(screen, "WL-002"));

        tap(screen, "Closed down");
        pick(form, 188);
        tap(screen, "Submit");

        // After Closed down and a picture, the server's flag for s2 is "3", and its store picture
        // is a server file.
        assertEquals("3", data(api().getStoreInfo(userId, "s2")).getStoreManage().getFlag());
        assertTrue(data(api().getStoreInfo(userId, "s2")).getStoreManage().getStoreImg().contains("/files/"));
        assertTrue(form.isFinishing());
        // The submit finishes the store detail as well as the form.
        assertTrue("the store detail closes after the upload", store.isFinishing());
    }

    @Test
    public void j14_5_aPictureWhoseNameHidesItsTypeIsSavedToo() throws Exception {
        Activity store = open(request(main, "/start_store_details", "id", "s2", "identity", "store"));
        store.findViewById(R.id.action_add_o3).performClick();
        Activity form = open(next(store, VIEW + "storeadd.StoreAddActivity"));
        tap(form.getWindow().getDecorView(), "Closed down");
        // A space in the name keeps the type lookup from reading the extension.
        pick(form, 188, "closed store ");
        // The submit must still upload the picture whose name has a space in it and save the
        // store, as the next check shows.
        tap(form.getWindow().getDecorView(), "Submit");

        assertTrue(data(api().getStoreInfo(userId, "s2")).getStoreManage().getStoreImg().contains("/files/"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void j14_6_anAgentAddedWithAPickedCompanyAndStoreJoinsTheBrokerList() throws Exception {
        // The broker list stays open, so the test can see it reload after the save.
        Activity brokers = open(request(main, "/start_broker_list"));
        Activity form = open(request(main, "/start_broker_add"));
        View screen = form.getWindow().getDecorView();
        tap(screen, "Company");
        // pickRow opens the company picker the form started and taps the row. It then hands the
        // picker's result back to the form.
        pickRow(form, "Westlake Realty");
        tap(screen, "Store");
        pickRow(form, "Westlake Realty Shangcheng");
        tap(screen, "Identity");
        // Confirms the identity dialog with its preselected choice.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        type(form, R.id.name, "Nora New");
        type(form, R.id.phone, "13900000031");
        type(form, R.id.login_name, "nora");
        tap(screen, "Save");

        assertTrue(form.isFinishing());
        // The saved agent is found by name, and belongs to the store picked in the form.
        assertEquals("Westlake Realty Shangcheng", data(api().getStoreList(AccountManager.getInstance().getAccount().getMobile(),
                Collections.singletonMap("search", "Nora New"), ALL)).getData().get(0).getStoreName());
        layout(brokers);
        assertTrue(shows(brokers.getWindow().getDecorView(), "Nora New"));
    }

    @Test
    public void j14_7_brokerListSearchesByNameAndOpensTheBroker() throws Exception {
        Activity brokers = open(request(main, "/start_broker_list"));
        EditText search = brokers.findViewById(R.id.search);
        search.setText("Ben");
        // The search starts from the keyboard's search action. idle lets the request finish, and
        // layout redraws the rows before they are read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        layout(brokers);
        View screen = brokers.getWindow().getDecorView();
        assertTrue(shows(screen, "Ben Broker"));
        assertFalse(shows(screen, "Amy Agent"));

        tap(screen, "Ben Broker");
        Intent detail = next(brokers, VIEW + "storedetails.StoreDetailsActivity");
        // The detail opens as a broker, with the broker's id "4".
        assertEquals("4", detail.getStringExtra("id"));
        assertEquals("broker", detail.getStringExtra("identity"));
    }

    @Test
    public void j14_8_clockInAtTheStoreUploadsAPhotoAndListsTheRecord() throws Exception {
        // The location values are set as system properties before the screen is built. They are
        // cleared in finally, so later tests never see them.
        System.setProperty("amap.latitude", "30.20");
        System.setProperty("amap.longitude", "120.21");
        System.setProperty("amap.address", "8 River Street, Hangzhou");
        // Location permissions are granted up front, so the screen is not held back by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Held outside the try, so that finally can destroy the activity even when an assert
        // fails.
        ActivityController<? extends Activity> controller = null;
        try {
            Activity store = open(request(main, "/start_store_details", "id", "s1", "identity", "store"));
            tap(store.getWindow().getDecorView(), "Clock in");
            Intent intent = next(store, VIEW + "clockin.ClockInActivity");
            // Built with its own controller rather than through open(), so that the test owns the
            // activity's lifecycle and can end it.
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            Activity clockIn = controller.get();
            // The next fix, after the records have loaded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The upload button is enabled once the fix has come.
            assertTrue(clockIn.findViewById(R.id.comfirm_upload).isEnabled());

            pick(clockIn, 909);
            // The photo is handed over first, then the upload is clicked. idle and layout let the
            // request finish and the list redraw.
            clockIn.findViewById(R.id.comfirm_upload).performClick();
            idle();
            layout(clockIn);

            ApiResponse<ClockInRecord> records = data(api().fetchClockInRecords(userId, "s1", "", "1"));
            // A fresh server holds no clock-ins for s1, so exactly one record means this upload
            // made it. Its address is the one set as a property.
            assertEquals(1, records.getTotal());
            assertEquals("8 River Street, Hangzhou", records.getList().get(0).getAddress());
            View screen = clockIn.getWindow().getDecorView();
            assertTrue(shows(screen, "First clock-in at " + records.getList().get(0).getTime()));
            assertTrue(shows(screen, "8 River Street, Hangzhou"));
        } finally {
            System.clearProperty("amap.latitude");
            System.clearProperty("amap.longitude");
            System.clearProperty("amap.address");
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void j14_9_clockInListShowsTheUsersClockInsWithTheirStores() throws Exception {
        // The clock-in is made straight through the API. blockingFirst waits for it, so the list
        // has it when it opens.
        new ClockInApiImpl().clockIn("s2", "1", "20 Market Road, Hangzhou", "120.17,30.25", "").blockingFirst();

        Activity list = open(request(main, "/start_clock_in_list"));
        View screen = list.getWindow().getDecorView();
        assertTrue(shows(screen, "Westlake Realty Shangcheng"));
        assertTrue(shows(screen, "20 Market Road, Hangzhou"));
    }

    @Test
    public void j14_10_relatedCompanyIsTheOneOfTheUsersType() throws Exception {
        // The related company shown depends on the signed-in user's type.
        Activity related = open(request(main, "/start_relevance_company"));
        View screen = related.getWindow().getDecorView();
        // A commissioner (62) is of type 7, the type of Harbour Holdings.
        assertTrue(shows(screen, "Harbour Holdings"));
        assertTrue(shows(screen, "Contact: Helen Harbour 13900000007"));
    }

    // ---- helpers ----

    private static ApiService api() {
        // The same API client the app uses, so the checks see what the screens saw.
        return ApiClient.INSTANCE.getApi();
    }

    private static Intent next(Activity from, String className) {
        // Returns the intent the activity started last and checks that it targets className;
        // nothing is opened.
        return StartTestSupport.nextStarted(from, className);
    }

    private static Activity open(Intent intent) throws Exception {
        // Lays the activity out at once, so later text lookups and taps find sized views.
        Activity activity = StartTestSupport.open(intent);
        layout(activity);
        return activity;
    }

    /**
     * Only sets the text; no key or focus events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The value shown above the figure's name in a statistics grid. */
    private static String figure(View root, String name) {
        // Finds the label by its text, and fails with the figure's name when it is absent.
        TextView label = find(root, name);
        assertNotNull("no figure " + name, label);
        // Takes the first child of the label's parent as the value, so the value view must come
        // before the label in their group.
        return ((TextView) ((android.view.ViewGroup) label.getParent()).getChildAt(0)).getText().toString();
    }

    /** The position in the list of the row that shows the text. */
    private static int row(View list, String text) {
        android.view.ViewGroup rows = (android.view.ViewGroup) list;
        // Only the rows the list has laid out are searched; a row scrolled out of view counts as
        // missing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return i;
            }
        }
        // Fails the test rather than returning -1, so comparing two positions can never pass by
        // accident.
        throw new AssertionError("no row " + text);
    }

    /** A photo taken or picked for the screen's fragment, as the picture selector returns it. */
    private static void pick(Activity activity, int requestCode) throws Exception {
        // The file name defaults to "photo".
        pick(activity, requestCode, "photo");
    }

    private static void pick(Activity activity, int requestCode, String name) throws Exception {
        // createTempFile puts generated digits between the prefix and ".jpg", so "closed store "
        // ends up with a space before those digits.
        File photo = File.createTempFile(name, ".jpg");
        // Four fixed bytes are written, so the file is not empty when it is uploaded.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The original and the compressed path both point at the same file, whichever one the
        // screen reads.
        media.setCompressPath(photo.getPath());
        // The screen's fragment is the one in android.R.id.content; the cast fails for an activity
        // that is not a FragmentActivity.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The result goes straight to the fragment with the given request code, which bypasses the
        // picker activity.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Runs the work the result started, such as the upload, before the test goes on.
        idle();
    }

    /** Picks the row in the list the form opened, and hands the pick back to the form. */
    private static void pickRow(Activity form, String text) throws Exception {
        // The picker must be the CompanyStoreListActivity the form just started; the same intent
        // is reused below as the request.
        Intent intent = next(form, VIEW + "companystorelist.CompanyStoreListActivity");
        Activity picker = open(intent);
        tap(picker.findViewById(R.id.recycler_view), text);
        // The picker's result code and intent are delivered back to the form, as the system would
        // deliver them once the picker finished.
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }
}
