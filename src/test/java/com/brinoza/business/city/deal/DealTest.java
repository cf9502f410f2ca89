/*
 * Drives the customer-progress screens under Robolectric, with each test first building a report's
 * state through direct API calls and then acting through the screens as the agent or the leader.
 * The static helpers chain together: report creates the record, audit, visitApproved and
 * earnestMoneyApproved push it through stages, and progress opens the progress screen through the
 * router. After that, click, pick, confirm and takePhoto drive whatever screen was opened. Results
 * are checked by reading the report back through detail, so each assertion sees the server's state
 * once the screen has finished. setUp and tearDown bracket every test through StartTestSupport.
 */
package com.brinoza.business.city.deal;

import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.business.city.start.StartTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.R;
import app.model.CustomerDetailResponse;
import app.network.ApiClient;
import core.net.ResponseMapper;

/**
 * A10: a report's progress with its audits, the reason screen, the visit, the deal, the one-key
 * deal and the recognition form, each from where the app opens it, against the stand-in server.
 * The reports are made by the agent (user 3) through the app's own API; the team leader (user 2)
 * audits them.
 */
@RunWith(RobolectricTestRunner.class)
public class DealTest {

    static final String PROGRESS = "com.brinoza.business.city.view.customerprogress.CustomerProgressActivity";
    static final String AGENT = "3";
    static final String LEADER = "2";
    /**
     * Counts the reports made in this JVM; it is static and never reset in setUp, so every report
     * gets a fresh customer name and phone, even across tests.
     */
    private static int customers;

    @Before
    public void setUp() throws Exception {
        StartTestSupport.setUp();
        // The MIME types a device knows, for the uploads.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    }

    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    @Test
    public void j10_1_theLeaderApprovesTheReportOnItsProgress() throws Exception {
        String id = report();
        Activity main = StartTestSupport.signIn("leader", "leader123");
        Activity progress = progress(main, "progressId", id);
        assertTrue(shows(root(progress), "Lakeside Garden"));
        // The header joins the customer's name and phone as name(phone), both read back from the
        // server's record rather than taken from the values sent.
        assertTrue(shows(root(progress), name(id) + "(" + phone(id) + ")"));

        click(progress, "Approve");
        // Approving from the screen moves the status to "11", and the progress then closes itself.
        assertEquals("11", status(id));
        assertTrue(progress.isFinishing());
    }

    @Test
    public void j10_1_aDealWaitingForAuditIsApprovedByTheTradeAudit() throws Exception {
        String id = report();
        // oneKeyTrade files a deal at this price against the report's phone, so the leader's
        // Approve acts on the trade and the status reaches "61" instead of the "11" seen without
        // it.
        oneKeyTrade(id, "2000000");
        Activity progress = progress(StartTestSupport.signIn("leader", "leader123"), "progressId", id);
        click(progress, "Approve");
        assertEquals("61", status(id));
    }

    @Test
    public void j10_1_openedWithTheCustomerIdsTheAgentSeesTheProgressButMayNotAuditIt() throws Exception {
        String id = report();
        Activity main = StartTestSupport.signIn("agent", "agent123");
        // The detail supplies the customerId the agent's screens carry; landingId goes empty and
        // the report id goes as preparationId, so the screen must find the report without
        // progressId.
        CustomerDetailResponse.InfoData info = detail(id).getInfoData();
        Activity progress = progress(main, "customerId", info.getCustomerId(), "landingId", "",
                "preparationId", id);
        assertTrue(shows(root(progress), "Reported"));
        // The agent sees the steps but no Approve button; find gives null when no view shows the
        // text.
        assertNull(find(root(progress), "Approve"));
    }

    @Test
    public void j10_2_theLeaderRejectsTheReportWithAReason() throws Exception {
        String id = report();
        Activity progress = progress(StartTestSupport.signIn("leader", "leader123"), "progressId", id);
        click(progress, "Reject");
        // The reason screen is handed status "10" as an extra; the test checks it before filling
        // the rg field and pressing bkx to submit.
        Activity reason = open(nextStarted(progress, "com.brinoza.business.city.view.reason.ReasonActivity"));
        assertEquals("10", reason.getIntent().getStringExtra("status"));
        ((EditText) reason.findViewById(R.id.rg)).setText("Customer bought elsewhere");
        reason.findViewById(R.id.bkx).performClick();
        idle();

        assertEquals("6", status(id));
        // A fresh progress is opened from the reason screen, because the first one is already
        // closing, to see the saved reason among the steps.
        assertTrue(shows(root(progress(reason, "progressId", id)), "Customer bought elsewhere"));
        assertTrue(reason.isFinishing());
        assertTrue("the progress closes on the result", progress.isFinishing());
    }

    @Test
    public void j10_2_anEmptyReasonIsRefusedAndNothingIsSent() throws Exception {
        String id = report();
        Activity progress = progress(StartTestSupport.signIn("leader", "leader123"), "progressId", id);
        click(progress, "Reject");
        Activity reason = open(nextStarted(progress, "com.brinoza.business.city.view.reason.ReasonActivity"));
        reason.findViewById(R.id.bkx).performClick();
        idle();

        // With the reason left empty, the screen shows the siv_g toast, the status stays at "10"
        // and the screen stays open, so no request went out.
        assertEquals(reason.getString(R.string.siv_g), ShadowToast.getTextOfLatestToast());
        assertEquals("10", status(id));
        assertFalse(reason.isFinishing());
    }

    @Test
    public void j10_2_afterTheIslandTripTheAgentClosesTheReportWithNoDeal() throws Exception {
        String id = report();
        // Builds the state the No deal button needs: stage "10" approved, an order submitted with
        // only the preparationId, then stage "40" approved.
        audit(id, "10");
        Map<String, String> island = new HashMap<>();
        island.put("preparationId", id);
        ApiClient.INSTANCE.getApi().submitOrder(AGENT, island, "", "").map(new ResponseMapper<>()).blockingFirst();
        audit(id, "40");
        Activity progress = progress(StartTestSupport.signIn("agent", "agent123"), "progressId", id);
        click(progress, "No deal");
        Activity reason = open(nextStarted(progress, "com.brinoza.business.city.view.reason.ReasonActivity"));
        // In this flow the reason screen is told what it closes by the extra named "indentity"
        // with value "unDeal", not by a status as in the reject flow.
        assertEquals("unDeal", reason.getIntent().getStringExtra("indentity"));
        ((EditText) reason.findViewById(R.id.rg)).setText("Budget too small");
        reason.findViewById(R.id.bkx).performClick();
        idle();

        assertEquals("402", status(id));
        assertTrue(reason.isFinishing());
    }

    @Test
    public void j10_3_theAgentSavesTheVisitWithItsPlaceAndPhoto() throws Exception {
        String id = report();
        audit(id, "10");
        // The visit screen and the saved step both show the value of the amap.address system
        // property; it is set before the screen opens and cleared in finally so no other test
        // inherits it.
        System.setProperty("amap.address", "8 River Street, Hangzhou");
        try {
            Activity progress = progress(StartTestSupport.signIn("agent", "agent123"), "progressId", id);
            click(progress, "Visit");
            Activity visit = open(nextStarted(progress,
                    "com.brinoza.business.city.view.customervisit.CustomerVisitActivity"));
            layout(visit);
            assertTrue(shows(root(visit), "Customer: " + name(id)));
            assertTrue(shows(root(visit), "8 River Street, Hangzhou"));
            // takePhoto clicks the photo control and answers the camera request with a picture
            // file before the visit is saved.
            takePhoto(visit);
            click(visit, "Save the visit");

            assertEquals("20", status(id));
            assertTrue("the progress closes on the new state", progress.isFinishing());
            Activity again = progress(visit, "progressId", id);
            assertTrue(shows(root(again), "Visit submitted"));
            assertTrue(shows(root(again), "8 River Street, Hangzhou"));
            List<CustomerDetailResponse.ProcessData> steps = detail(id).getProcessData();
            // The saved visit is the last process step, and its third json data entry holds the
            // photo's stored value; the test only requires it to contain /files/ and reports the
            // value itself on failure.
            String photo = steps.get(steps.size() - 1).getJsonDatas().get(2).getValue();
            assertTrue(photo, photo.contains("/files/"));
        } finally {
            System.clearProperty("amap.address");
        }
    }

    @Test
    public void j10_3_openedWithTheCustomerIdsTheVisitGetsTheDeal() throws Exception {
        String id = report();
        audit(id, "10");
        Activity main = StartTestSupport.signIn("agent", "agent123");
        CustomerDetailResponse.InfoData info = detail(id).getInfoData();
        Activity progress = progress(main, "customerId", info.getCustomerId(), "landingId", "",
                "preparationId", id);
        click(progress, "Visit");
        // Only the started intent is checked: the visit screen receives the report id as
        // progressId even though the progress was opened without one.
        assertEquals(id, nextStarted(progress, "com.brinoza.business.city.view.customervisit.CustomerVisitActivity")
                .getStringExtra("progressId"));
    }

    @Test
    public void j10_4_theAgentEntersTheDealAfterTheEarnestMoney() throws Exception {
        // earnestMoneyApproved leaves the report with an approved visit and an earnest money
        // record the leader has agreed to.
        String id = earnestMoneyApproved();
        Activity progress = progress(StartTestSupport.signIn("agent", "agent123"), "progressId", id);
        click(progress, "Trade");
        Activity deal = open(nextStarted(progress,
                "com.brinoza.business.city.view.makeabargain.MakeABargainActivity"));
        layout(deal);
        // findTrade fills the buyer in from the earnest money.
        assertEquals("Erin Earnest", ((EditText) deal.findViewById(R.id.deal_full_name)).getText().toString());
        ((EditText) deal.findViewById(R.id.deal_room_number)).setText("3-1201");
        ((EditText) deal.findViewById(R.id.deal_price)).setText("3100000");
        ((EditText) deal.findViewById(R.id.deal_total_price)).setText("3200000");
        // The deal form takes a photo before Submit; takePhoto supplies it through the camera
        // result.
        takePhoto(deal);
        click(deal, "Submit");

        assertEquals("60", status(id));
        assertTrue("the progress closes on the result", progress.isFinishing());
        View steps = root(progress(deal, "progressId", id));
        assertTrue(shows(steps, "Trade submitted"));
        // The lines carry words and the values the app sent: the earnest money's buyer, the price.
        assertTrue(shows(steps, "Buyer") && shows(steps, "Erin Earnest"));
        assertTrue(shows(steps, "Price") && shows(steps, "3100000"));
        // The capitalised labels appear with their values while the lowercase key "price" does
        // not, so the steps show labels and not raw field names.
        assertFalse(shows(steps, "price"));
    }

    @Test
    public void j10_4_aDealWaitingForAuditIsChangedThroughTheAdjustment() throws Exception {
        String id = report();
        // oneKeyTrade leaves a deal waiting for audit at 1500000; Change then opens the same deal
        // form prefilled with that price.
        oneKeyTrade(id, "1500000");
        Activity progress = progress(StartTestSupport.signIn("agent", "agent123"), "progressId", id);
        click(progress, "Change");
        Activity deal = open(nextStarted(progress,
                "com.brinoza.business.city.view.makeabargain.MakeABargainActivity"));
        layout(deal);
        EditText price = deal.findViewById(R.id.deal_price);
        assertEquals("1500000", price.getText().toString());
        price.setText("1450000");
        click(deal, "Submit");

        assertEquals("60", status(id));
        View changed = root(progress(deal, "progressId", id));
        assertTrue(shows(changed, "Price adjusted"));
        assertTrue(shows(changed, "1450000"));
    }

    @Test
    public void j10_5_theAgentEntersADealInOneStep() throws Exception {
        String id = report();
        Activity main = StartTestSupport.signIn("agent", "agent123");
        // The one-key deal opens from its router path on the main screen, not from a progress, so
        // the form has only the customer's name and phone typed into it to go by.
        Router.startUri(new DefaultUriRequest(main, "/start_one_key_make_bargain"));
        Activity deal = open(nextStarted(main,
                "com.brinoza.business.city.view.onekeymakebargain.OneKeyMakeBargainActivity"));
        layout(deal);
        ((EditText) deal.findViewById(R.id.deal_customer_name)).setText(name(id));
        ((EditText) deal.findViewById(R.id.deal_customer_phone)).setText(phone(id));
        ((EditText) deal.findViewById(R.id.deal_price)).setText("2800000");
        deal.findViewById(R.id.deal_payment_method).performClick();
        // pick(1) turns the payment-method wheel to its second entry, which the field then shows
        // as Mortgage.
        pick(1);
        assertEquals("Mortgage", ((TextView) deal.findViewById(R.id.deal_payment_method)).getText().toString());
        click(deal, "Submit");

        assertEquals("60", status(id));
        assertTrue(deal.isFinishing());
        assertTrue(shows(root(progress(deal, "progressId", id)), "Mortgage"));
    }

    @Test
    public void j10_6_theRecognitionFormSavesTheEarnestMoneyAndClosesTheProgress() throws Exception {
        // visitApproved leaves the report with an approved visit, the state in which the progress
        // offers Earnest money.
        String id = visitApproved();
        Activity progress = progress(StartTestSupport.signIn("agent", "agent123"), "progressId", id);
        click(progress, "Earnest money");
        Activity form = open(nextStarted(progress,
                "com.brinoza.business.city.view.popularrecognitionchip.PopularRecognitionChipActivity"));
        layout(form);
        // The form arrives filled with the report's customer name and phone, read from the
        // server's record.
        assertTrue(shows(root(form), name(id)));
        assertTrue(shows(root(form), phone(id)));
        ((EditText) form.findViewById(R.id.name_et)).setText("Frank Form");
        form.findViewById(R.id.male_rb).performClick();
        ((EditText) form.findViewById(R.id.phone_et)).setText(phone(id));
        ((EditText) form.findViewById(R.id.id_number_et)).setText("330106199001011234");
        form.findViewById(R.id.relation_tv).performClick();
        // pick(0) takes the first entry of the wheel the relation field opened.
        pick(0);
        ((EditText) form.findViewById(R.id.intention_pier_et)).setText("Tower 3");
        form.findViewById(R.id.apartment_tv).performClick();
        // Pending main-looper work is run after opening the apartment picker, before pick reads
        // the latest dialog; the relation picker above needed no such step.
        idle();
        pick(1);
        assertEquals("Three bedrooms", ((TextView) form.findViewById(R.id.apartment_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.area_et)).setText("120");
        form.findViewById(R.id.recognize_date_tv).performClick();
        // The date picker is confirmed as it opens, so it keeps its default date.
        confirm();
        RecyclerView photos = form.findViewById(R.id.img_container_rv);
        ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getFooterLayout().getChildAt(0).performClick();
        deliverPhoto(form);
        form.findViewById(R.id.save_tv).performClick();
        idle();

        // Saving moves the status to "50" and closes both the form and the progress behind it.
        assertEquals("50", status(id));
        assertTrue(form.isFinishing());
        assertTrue("the progress closes on the saved form", progress.isFinishing());
        assertTrue(shows(root(progress(form, "progressId", id)), "Earnest money submitted"));
    }

    // ---- helpers ----

    /** The agent reports a new customer for Lakeside Garden; returns the report (progress) id. */
    static String report() {
        // Example: the fifth report of the run gets number 5 and a phone made of the fixed
        // four-digit prefix followed by 0000005, eleven digits in all; %07d keeps that length up
        // to 9999999 reports.
        customers++;
        String phone = String.format("1371%07d", customers);
        // The agent files the report for project p1; blockingFirst makes the call synchronous, so
        // the progress id is ready when the test goes on.
        return ApiClient.INSTANCE.getApi()
                .saveReport(AGENT, "", "Dora Deal " + customers, phone, "p1", "", "", "", "", "", "", "", "",
                        "0", "", "")
                .map(new ResponseMapper<>()).blockingFirst().getProgressId();
    }

    /** The team leader approves the stage of the report. */
    static void audit(String id, String stage) {
        // The leader is the first argument and the stage the report has reached the third; the
        // fixed "1" and "" are passed as they stand.
        ApiClient.INSTANCE.getApi().submitOffer(LEADER, id, stage, "1", "").map(new ResponseMapper<>()).blockingFirst();
    }

    static void oneKeyTrade(String id, String price) {
        HashMap<String, String> params = new HashMap<>();
        params.put("customerPhone", phone(id));
        params.put("price", price);
        // The params carry only the customer phone, read back from the server, and the price;
        // nothing else ties the trade to the report.
        ApiClient.INSTANCE.getApi().postForm(AGENT, params).map(new ResponseMapper<>()).blockingFirst();
    }

    /**
     * Chains report, the leader's approval of stage "10", an empty visit by the agent and approval
     * of stage "20"; each call acts on the state the previous one left.
     */
    static String visitApproved() {
        String id = report();
        audit(id, "10");
        ApiClient.INSTANCE.getApi().saveVisit(AGENT, id, "", "", "").map(new ResponseMapper<>()).blockingFirst();
        audit(id, "20");
        return id;
    }

    static String earnestMoneyApproved() {
        String id = visitApproved();
        Map<String, String> earnest = new HashMap<>();
        earnest.put("preparationId", id);
        earnest.put("fullName", "Erin Earnest");
        earnest.put("phone", phone(id));
        // The agent saves earnest money for the report with a buyer name and the report's phone,
        // then the leader submits the agreement with "0"; the trade test expects this buyer to
        // prefill the deal form.
        ApiClient.INSTANCE.getApi().saveEarnestMoney(AGENT, earnest, "").map(new ResponseMapper<>()).blockingFirst();
        ApiClient.INSTANCE.getApi().submitAgreement(LEADER, id, "0").map(new ResponseMapper<>()).blockingFirst();
        return id;
    }

    /** The progress of a report as the director's reading of it, through the app's API. */
    static CustomerDetailResponse detail(String id) {
        // Every call reads the record afresh, so status, name and phone each cost one request and
        // always reflect the latest server state.
        return ApiClient.INSTANCE.getApi().getDealDetail("1", id).map(new ResponseMapper<>()).blockingFirst();
    }

    static String status(String id) {
        return detail(id).getInfoData().getStatus();
    }

    static String name(String id) {
        return detail(id).getInfoData().getCustomerName();
    }

    static String phone(String id) {
        return detail(id).getInfoData().getCustomerPhone();
    }

    /** Opens the customer progress from the activity as its callers do, with their extras. */
    static Activity progress(Activity from, String... extras) throws Exception {
        DefaultUriRequest request = new DefaultUriRequest(from, "/start_customer_progress");
        // Extras go as key, value pairs, and the loop stops when no value follows, so an odd
        // trailing key is dropped; six strings give i = 0, 2, 4 and three extras.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            request.putExtra(extras[i], extras[i + 1]);
        }
        Router.startUri(request);
        // Robolectric records started activities instead of launching them; nextStarted reads the
        // intent recorded on the calling activity, and open builds the screen from it.
        Activity progress = open(nextStarted(from, PROGRESS));
        layout(progress);
        return progress;
    }

    static View root(Activity activity) {
        // Searching from the window's decor view covers the whole window, not only the content
        // area.
        return activity.getWindow().getDecorView();
    }

    static void click(Activity activity, String text) {
        TextView view = find(root(activity), text);
        // A missing control fails with the text it looked for instead of a null pointer on the
        // click.
        assertNotNull("no " + text + " on the screen", view);
        view.performClick();
        // idle lets the click's follow-up work run before the caller checks anything.
        idle();
    }

    /** Turns the picker that is showing to the entry and confirms it. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first NumberPicker met in a depth-first walk is turned; if the dialog has none,
        // findWheel gives null and setValue fails.
        android.widget.NumberPicker wheel = findWheel(dialog.getWindow().getDecorView());
        wheel.setValue(index);
        confirm();
    }

    /** Confirms the picker that is showing. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The OK button is found by the platform's ok string in the dialog's context, so this
        // works for whichever picker is showing.
        find(dialog.getWindow().getDecorView(), dialog.getContext().getString(android.R.string.ok)).performClick();
        idle();
    }

    private static android.widget.NumberPicker findWheel(View view) {
        if (view instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.NumberPicker found = findWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks "Take a photo" and hands the screen a picture as the camera would. */
    static void takePhoto(Activity activity) throws Exception {
        click(activity, activity.getString(R.string.deal_take_photo));
        deliverPhoto(activity);
    }

    /** Hands the screen a picture as the camera it started would. */
    static void deliverPhoto(Activity activity) throws Exception {
        // Takes the intent the screen started for a result; a call with no pending camera request
        // gets null and fails.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Each call writes a new temp file with a .png name; the png MIME mapping made in setUp
        // lets the upload treat it as an image.
        File file = File.createTempFile("deal", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        // Answers the camera intent with RESULT_OK and a PictureSelector result holding one
        // LocalMedia whose path and compressed path both point at the file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
    }
}
