/*
 * Robolectric tests that drive the customer screens end to end. Each test signs in through
 * StartTestSupport and seeds or reads data by calling the ApiClient API directly, waiting on
 * blockingFirst so the data exists before a screen loads it. It then opens screens from the Mine
 * tab, a route or a started intent, and acts on their views. Robolectric does not run a started
 * screen or hand its result back on its own. So every hop is opened with open(nextStarted(...)) or
 * peekNextStartedActivity, and results go back through returnResult with the same intent that
 * started the screen.
 */
package com.brinoza.business.city.customer;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.first;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.mainTab;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.openRoute;
import static com.brinoza.business.city.start.StartTestSupport.request;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static com.brinoza.business.city.start.StartTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import account.service.AccountManager;
import app.IdRes;
import app.R;
import app.model.FeedCard;
import app.network.ApiClient;
import com.brinoza.business.city.start.StartTestSupport;
import core.net.ResponseMapper;

/**
 * A9: the customer list from the Mine tab with its pages, adding, importing, picking and managing
 * customers, the visitor records, and reporting a customer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * Full class names of the screens under test. nextStarted is given them to pick the started
     * screen, and pickCustomer compares SELECT with getComponentName().getClassName(), so each
     * must match the class exactly.
     */
    private static final String VIEW = "com.brinoza.business.city.view.";
    private static final String LIST = VIEW + "customerlist.CustomerListActivity";
    private static final String ADD = VIEW + "customeradd.CustomerAddActivity";
    private static final String IMPORT = VIEW + "importcustomer.ImportCustomerActivity";
    private static final String SELECT = VIEW + "customerselectlist.CustomerSelectListActivity";
    private static final String MANAGE = VIEW + "customermanage.CustomerManageActivity";

    /**
     * The helpers below reach ApiClient and AccountManager directly, so they run only between
     * StartTestSupport's set-up and teardown.
     */
    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    @Test
    public void j9_1_theCustomerListShowsEachTabsReportsAndSearchesThem() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // Both reports are saved before the list opens, so its first load already holds them. Page
        // 0, the selected Report tab, must show them, and page 1 must not yet.
        report("Nina Tabs", "13911100001", "p1");
        report("Oscar Tabs", "13911100002", "p2");

        Activity list = mineRow(main, IdRes.i6, LIST);
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        assertEquals("Report", selectedTitle(tabs));
        assertTrue(listShows(page(list, 0), "Nina Tabs(13911100001)"));
        assertTrue(listShows(page(list, 0), "Oscar Tabs(13911100002)"));
        assertFalse("not visited yet", listShows(page(list, 1), "Nina Tabs(13911100001)"));

        EditText search = list.findViewById(R.id.et_search);
        // setText alone does not search; the search runs on IME_ACTION_SEARCH. idle then runs the
        // queued work, and layout lets the pages rebind before they are read.
        search.setText("Nina");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        layout(list);
        assertTrue(listShows(page(list, 0), "Nina Tabs(13911100001)"));
        assertFalse(listShows(page(list, 0), "Oscar Tabs(13911100002)"));

        // The Mine tab's invalid-customers row opens the last tab, which holds neither.
        Activity invalid = mineRow(main, IdRes.W9, LIST);
        assertEquals("Invalid", selectedTitle(invalid.findViewById(R.id.tab_layout)));
        // page(invalid, 5) takes index 5 as the last of the pager's pages, the one the selected
        // Invalid tab shows.
        assertFalse(listShows(page(invalid, 5), "Oscar Tabs(13911100002)"));
    }

    @Test
    public void j9_2_anAddedCustomerIsInTheListAndCanBeEdited() throws Exception {
        FragmentActivity main = signIn("director", "director123");
        Activity list = mineRow(main, IdRes.i6, LIST);
        list.findViewById(R.id.iv_add).performClick();
        // Option 0 of the picker that iv_add opens leads to the add screen; option 1 leads to the
        // import screen, as j9_3 shows.
        pickOption(0);
        // The intent is kept because returnResult must pass back the same intent that started the
        // screen for its result.
        Intent request = nextStarted(list, ADD);
        Activity add = open(request);
        ((EditText) add.findViewById(R.id.customer_name)).setText("Paula Added");
        ((EditText) add.findViewById(R.id.customer_phone)).setText("13922200001");
        // find matches by visible text, so this clicks the radio labelled with that grade.
        find(add.getWindow().getDecorView(), "B: comparing projects").performClick();
        add.findViewById(R.id.customer_save).performClick();
        idle();
        returnResult(list, request, add);
        assertTrue(listShows(page(list, 0), "Paula Added"));

        // Its row opens its manage screen, whose edit form is filled from customerDetails.
        clickRow(page(list, 0), "Paula Added");
        Activity manage = open(nextStarted(list, MANAGE));
        assertTrue(shows(manage.getWindow().getDecorView(), "B: comparing projects"));
        manage.findViewById(R.id.customer_edit).performClick();
        // The request is replaced for the second round trip, from the manage screen to the edit
        // form and back.
        request = nextStarted(manage, ADD);
        Activity edit = open(request);
        EditText phone = edit.findViewById(R.id.customer_phone);
        assertEquals("13922200001", phone.getText().toString());
        assertTrue(((RadioButton) find(edit.getWindow().getDecorView(), "B: comparing projects")).isChecked());
        phone.setText("13922200002");
        edit.findViewById(R.id.customer_save).performClick();
        idle();
        returnResult(manage, request, edit);
        // The new phone shows on the manage screen only after the edit form's result reaches it.
        assertTrue(shows(manage.getWindow().getDecorView(), "13922200002"));
    }

    @Test
    public void j9_3_importedContactsAreInTheList() throws Exception {
        // Registers the Contacts stub below under the contacts authority, so the import screen's
        // contact query reaches it instead of an empty provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FragmentActivity main = signIn("director", "director123");
        Activity list = mineRow(main, IdRes.i6, LIST);
        list.findViewById(R.id.iv_add).performClick();
        pickOption(1);
        Intent request = nextStarted(list, IMPORT);
        Activity importing = open(request);

        // The screen asks for the contacts; the user allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(importing).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(importing.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        importing.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        layout(importing);
        assertTrue(listShows(importing.getWindow().getDecorView(), "Quinn Contact"));

        importing.findViewById(R.id.customer_import).performClick();
        idle();
        returnResult(list, request, importing);
        assertTrue(listShows(page(list, 0), "Quinn Contact"));
        // Each check scans every row, so the name and the phone may match different rows;
        // 13933300002 is the phone the stub gives Rosa Contact, written without spaces.
        assertTrue(listShows(page(list, 0), "13933300002"));
    }

    @Test
    public void j9_4_aCustomerPickedFromTheSearchedListFillsTheReport() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity form = openRoute(main, "/start_report");
        Activity select = pickCustomer(form);
        EditText search = select.findViewById(R.id.customer_search);
        search.setText("Wang");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        layout(select);
        // The search for "Wang" must leave Chen Wei out before Lucy Wang is picked.
        assertFalse(listShows(select.getWindow().getDecorView(), "Chen Wei"));

        clickRow(select.getWindow().getDecorView(), "Lucy Wang");
        // pickCustomer does not hand back the intent it opened, so the request is read again with
        // peekNextStartedActivity.
        returnResult(form, shadowOf(form).peekNextStartedActivity(), select);
        assertEquals("Lucy Wang", ((EditText) form.findViewById(R.id.report_name)).getText().toString());
        assertEquals("13900000302", ((EditText) form.findViewById(R.id.report_phone)).getText().toString());
    }

    @Test
    public void j9_5_aCustomersManageScreenShowsItAndItsVisits() throws Exception {
        FragmentActivity main = signIn("director", "director123");
        Activity list = mineRow(main, IdRes.i6, LIST);
        clickRow(page(list, 0), "Grace Lin");
        Intent request = nextStarted(list, MANAGE);
        // The manage screen is opened with the customer's id in the "customerId" extra, here c1
        // for Grace Lin.
        assertEquals("c1", request.getStringExtra("customerId"));
        Activity manage = open(request);
        layout(manage);
        View screen = manage.getWindow().getDecorView();
        assertTrue(shows(screen, "13900000101"));
        assertTrue(shows(screen, "A: ready to buy"));
        assertTrue("the visit record page", shows(screen, "Lakeside Garden"));
    }

    @Test
    public void j9_6_visitorRecordsShowTheVisitorsAndTheirCount() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // The agent's own look at a project is no visitor of theirs.
        open(request(main, "/start_project_details", "projectId", "p1"));
        Activity records = mineRow(main, IdRes.k6, VIEW + "customerrecord.CustomerRecordActivity");
        assertTrue(listShows(records.getWindow().getDecorView(), "Chen Wei"));
        assertTrue(listShows(records.getWindow().getDecorView(), "Riverside One"));
        // The count stays at 1 although the agent opened p1 above, so that look was not counted as
        // a visit.
        assertEquals("1", ((TextView) records.findViewById(R.id.visit_count)).getText().toString());

        EditText search = records.findViewById(R.id.search);
        search.setText("Nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        layout(records);
        assertFalse(listShows(records.getWindow().getDecorView(), "Chen Wei"));
    }

    @Test
    public void j9_7_aReportedCustomerIsInProgressOnTheList() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity form = openRoute(main, "/start_report");
        Activity select = pickCustomer(form);
        clickRow(select.getWindow().getDecorView(), "Chen Wei");
        returnResult(form, shadowOf(form).peekNextStartedActivity(), select);

        // Coral Bay Villas asks for the customer's ID number (isIdNumber).
        pickProject(form, "p3");
        // Picking p3 must make the rule field visible, and the form is then filled in before
        // submitting.
        assertEquals(View.VISIBLE, form.findViewById(R.id.report_rule_container).getVisibility());
        ((EditText) form.findViewById(R.id.report_rule_select)).setText("123456");
        // report_foot opens a chooser, and "Investment" is picked from it by its text.
        form.findViewById(R.id.report_foot).performClick();
        find(form.getWindow().getDecorView(), "Investment").performClick();
        form.findViewById(R.id.report_btn).performClick();
        idle();
        // The form finishing is the sign that the report went through.
        assertTrue(form.isFinishing());

        Activity list = mineRow(main, IdRes.i6, LIST);
        assertTrue(listShows(page(list, 0), "Chen Wei(13900000301)"));
        assertTrue(listShows(page(list, 0), "Coral Bay Villas"));
    }

    @Test
    public void j9_7_aReportWithoutItsCustomerIsRefused() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // The total is read before the attempt, so an equal total afterwards proves no report was
        // saved.
        int before = reports();
        Activity form = openRoute(main, "/start_report");
        pickProject(form, "p1");
        ((EditText) form.findViewById(R.id.report_phone)).setText("13944400001");
        form.findViewById(R.id.report_btn).performClick();
        idle();
        assertEquals("Enter the customer name", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals("nothing was sent", before, reports());
    }

    // ---- helpers ----

    /** Clicks the Mine tab's row and shows the screen it opens. */
    private static Activity mineRow(FragmentActivity main, int row, String activity) throws Exception {
        // mainTab(main, 3) is the Mine tab's fragment. The row is looked up in its view and
        // clicked, and the screen it starts is opened and laid out so its lists bind.
        mainTab(main, 3).getView().findViewById(row).performClick();
        Activity screen = open(nextStarted(main, activity));
        layout(screen);
        return screen;
    }

    /** The customer list's page at the position. */
    private static View page(Activity list, int position) {
        // The pages are children of the fragment in android.R.id.content, and they carry
        // FragmentPagerAdapter's tag "android:switcher:<pager id>:<position>". A page the pager
        // has not yet created is missing, and the assertion fails with its position.
        Fragment fragment = ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        assertNotNull("no page " + position, fragment);
        return fragment.getView();
    }

    private static String selectedTitle(TabLayout tabs) {
        // The tabs carry a custom view, so the title is read from its tv_title rather than from
        // the tab's own text.
        return ((TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView()
                .findViewById(R.id.tv_title)).getText().toString();
    }

    /** Turns the wheel of the open bottom picker to the option and confirms. */
    private static void pickOption(int option) {
        // The picker is taken to be the latest dialog shown. NumberPicker.setValue does not call
        // value-change listeners, so the choice is made by clicking OK.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(picker, NumberPicker.class).setValue(option);
        find(picker, "OK").performClick();
        idle();
    }

    /** Whether a row of the first list under root shows the text, as the list binds it. */
    private static boolean listShows(View root, String text) {
        return row(root, text) >= 0;
    }

    /**
     * Every adapter position is bound into a freshly created holder instead of reading the
     * attached children, so rows scrolled out of view are checked too. Only the first RecyclerView
     * under root is searched. It returns the first matching position, or -1 when none matches or
     * the adapter is empty.
     */
    private static int row(View root, String text) {
        RecyclerView list = first(root, RecyclerView.class);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (shows(holder.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the first list under root to the row that shows the text and taps it. */
    private static void clickRow(View root, String text) {
        int position = row(root, text);
        assertTrue("no row " + text, position >= 0);
        RecyclerView list = first(root, RecyclerView.class);
        // Scrolling and laying out attach the row's holder, so findViewHolderForAdapterPosition
        // does not return null. The list's context must be an Activity for the cast.
        list.scrollToPosition(position);
        layout((Activity) list.getContext());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Gives the caller the result the finished screen set, as the system does. */
    private static void returnResult(Activity caller, Intent request, Activity finished) {
        // The finished screen must be finishing; a screen that stayed open fails here instead of
        // delivering an empty result. receiveResult looks up the request code recorded for that
        // intent.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
        layout(caller);
    }

    /** The report form's pick button opens the agent's customers. */
    private static Activity pickCustomer(Activity form) throws Exception {
        // The intent is only peeked, so it stays in the queue, and j9_4 and j9_7 read it again for
        // returnResult.
        form.findViewById(R.id.report_name_select).performClick();
        idle();
        Activity select = open(shadowOf(form).peekNextStartedActivity());
        assertEquals(SELECT, select.getComponentName().getClassName());
        layout(select);
        return select;
    }

    /** The project list (J5.1) returns the picked project to the form with request code 99. */
    private static void pickProject(Activity form, String projectId) {
        // Only the first 100 projects are fetched, and get() throws if the id is not among them.
        // The result goes straight to the form's fragment, so the project list screen never opens.
        FeedCard project = ApiClient.INSTANCE.getApi().getProjectList(userId(), null, null, new HashMap<>(), 100)
                .map(new ResponseMapper<>()).blockingFirst().getList().stream()
                .filter(p -> projectId.equals(p.getProjectId())).findFirst().get();
        Fragment fragment = ((FragmentActivity) form).getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.onActivityResult(99, Activity.RESULT_OK, new Intent().putExtra("project", project));
        idle();
    }

    private static void report(String name, String phone, String projectId) {
        // blockingFirst waits for the save, so the report exists before the test opens any screen.
        ApiClient.INSTANCE.getApi().saveReport(userId(), null, name, phone, projectId, null, null, null, null, null,
                null, null, null, "0", null, null).map(new ResponseMapper<>()).blockingFirst();
    }

    /** The reports the signed-in user's team has made. */
    private static int reports() {
        return ApiClient.INSTANCE.getApi().getReportProcesses(userId(), new HashMap<>())
                .map(new ResponseMapper<>()).blockingFirst().getTotal();
    }

    private static String userId() {
        // The id comes from the signed-in account, so the API helpers are called only after
        // signIn.
        return AccountManager.getInstance().getAccount().getUserId();
    }

    /** The device's contacts: two people with a phone each. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection, so it must have exactly two columns, name
            // then phone; a different count makes addRow throw. The uri, selection and sortOrder
            // are ignored, and every query gets the same two rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Quinn Contact", "139 3330 0001"});
            cursor.addRow(new Object[]{"Rosa Contact", "13933300002"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
