/*
 * Robolectric tests for the app's red envelope screens: creating and paying, the created list,
 * sharing, helpers, received envelopes, completing, cashing out, withdrawals and share-gift
 * activities. Each test signs in through StartTestSupport and moves between screens by clicking
 * views or opening routes. It then checks what the screens show against answers fetched straight
 * from ApiClient or rows read from the server's tables. setUp swaps the WeChat SDK for a dynamic
 * proxy that records every sendReq in the wechat list and turns handleIntent into an onResp
 * callback. Helpers idle the main looper and lay out the next screen before any view is read.
 */
package com.brinoza.business.city.envelope;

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
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.business.city.start.StartTestSupport;
import com.brinoza.business.city.view.main.MainActivity;
import com.brinoza.business.city.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.service.AccountManager;
import app.R;
import app.home.HomeFragment;
import app.model.CustomerSummary;
import app.model.RedbagInfo;
import app.model.RedbagInfo2;
import app.network.ApiClient;
import app.redenvelope.ui.PaySuccessDialog;
import app.service.CityManager;
import core.net.ApiException;
import core.net.ResponseMapper;
import server.StandInServer;

/**
 * A8: red envelopes created and paid, listed, shared, received, completed, cashed out, and the
 * share-gift activities, against the stand-in server. WeChat is the fake API object below: it
 * keeps what the app sends and answers the pay callback with the result a test gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EnvelopeTest {

    /**
     * Prefix put before the short screen names given to openNext and nextStarted.
     * "redenvelopecreate.RedEnvelopeCreateActivity" becomes the full class name that the started
     * intent must name.
     */
    private static final String VIEW = "com.brinoza.business.city.view.";

    /**
     * Set fresh by each setUp. Tests call rows(table, column, value) before and after an action
     * and compare the counts, so they never depend on how many seeded rows a table holds.
     */
    private StandInServer server;
    /** What the app hands to the WeChat SDK (no WeChat app runs here). */
    private final List<BaseReq> wechat = new ArrayList<>();

    /**
     * Runs before every test. JUnit builds a new instance per test, so the wechat list always
     * starts empty and wechat.get(0) is the first request of the current test.
     */
    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.setUp();
        // The proxy answers only two methods by name, so any IWXAPI method the app calls is
        // accepted without a real SDK being present.
        StartTestSupport.wechatApi(Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // The request is kept and true is returned, so the app goes on as if WeChat
                    // had accepted it. Pay tests read it as a PayReq and share tests as a
                    // SendMessageToWX.Req.
                    if (method.getName().equals("sendReq")) {
                        wechat.add((BaseReq) args[0]);
                        return true;
                    }
                    // args[0] is the intent that reached the callback activity and args[1] is the
                    // app's handler. The PayResp is rebuilt from the intent's extras, so the
                    // errCode written by wechatPays is the one the handler sees.
                    if (method.getName().equals("handleIntent")) {
                        // What the SDK does with WeChat's answer: reads it back and reports it.
                        ((IWXAPIEventHandler) args[1]).onResp(new PayResp(((Intent) args[0]).getExtras()));
                        return true;
                    }
                    // Every other method returns false for boolean, 0 for int and null for the
                    // rest. Returning null for a primitive return type would make the proxy call
                    // throw.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == int.class ? 0 : null;
                }));
    }

    @After
    public void tearDown() throws Exception {
        // Undoes what StartTestSupport.setUp prepared, so the next test starts with a new server
        // and a new sign-in.
        StartTestSupport.tearDown();
    }

    @Test
    public void j8_1_anUnpaidOrderSaysSoAndCreatesNoEnvelope() throws Exception {
        // Runs as the agent account, whose orders tests look up with userId "3".
        FragmentActivity main = signIn("agent", "agent123");
        // Snapshot of the created list before paying, compared at the end to show that no envelope
        // appeared.
        List<String> before = createdIds();
        Activity form = form(main);

        // Amount 2 and count 3 give 6.00. The 0.6 % fee adds 0.036, so 6.036 is shown as 6.04.
        submit(form, "2", "3", "1");
        assertEquals(1, wechat.size());
        // Exactly one pay request reached WeChat, and its prepayId ends with the id of the order
        // row that this submit just added.
        assertTrue(((PayReq) wechat.get(0)).prepayId.endsWith(lastOrder()));
        // WeChat reports success with errCode 0, but the server's order row was never marked paid.
        // The "Try again" state below therefore follows the server's order rather than the
        // callback code.
        wechatPays(0);

        PaySuccessDialog dialog = payDialog(form);
        assertTrue(shows(dialog.getView(), "Try again"));
        // The amount with its currency sign; neither state says paid.
        assertEquals("¥6.04", ((TextView) dialog.getView().findViewById(R.id.payMoneyText)).getText().toString());
        assertEquals(before, createdIds());
        // Nor is the unpaid envelope served to be shared.
        String redbagId = String.valueOf(server.rows("orders", "redbagOrder", lastOrder()).get(0).get("redbagId"));
        // ResponseMapper turns the server's refusal into an ApiException carrying the server's
        // message, which is compared word for word.
        try {
            ApiClient.INSTANCE.getApi().getRedbagActivity(userId(), redbagId).map(new ResponseMapper<>()).blockingFirst();
            fail("an unpaid envelope was served");
        } catch (ApiException e) {
            assertEquals("This red envelope is not paid yet", e.getMessage());
        }
    }

    @Test
    public void j8_1_aPaidOrderShowsTheDialogAndTheEnvelopeInTheCreatedList() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        List<String> before = createdIds();
        Activity form = form(main);

        submit(form, "2", "3", "1");
        // Amount times count plus the server's 0.6 % service fee.
        assertEquals("Pay 6.04", ((TextView) form.findViewById(R.id.submitButton)).getText().toString());
        // The order is marked paid before the callback arrives, so the server already reports it
        // paid when the app checks after wechatPays.
        server.markPaid(lastOrder());
        wechatPays(0);

        PaySuccessDialog dialog = payDialog(form);
        assertTrue(shows(dialog.getView(), "Done"));
        assertTrue(shows(dialog.getView(), "¥6.04"));
        // The list grew by exactly one, so removing the earlier ids leaves only the new envelope's
        // id in after.get(0).
        List<String> after = createdIds();
        assertEquals(before.size() + 1, after.size());
        after.removeAll(before);
        String created = after.get(0);

        form.findViewById(R.id.historyButton).performClick();
        Activity history = openNext(form, "redenvelopecreatehistory.RedEnvelopeCreateHistoryActivity");
        // The history row shows 0 of 3 received and a total of 6.00, the amount times the count
        // without the fee.
        assertTrue(shows(history.getWindow().getDecorView(), "Converted 0 of 3, 0.00, 6.00"));
        // Confirming the paid dialog shares the new envelope.
        dialog.getView().findViewById(R.id.payConfirmButton).performClick();
        Intent share = nextStarted(form, VIEW + "redenvelopeshare.RedEnvelopeShareActivity");
        assertEquals(created, share.getStringExtra("redEnvelopeId"));
    }

    @Test
    public void j8_1_anEmptyAmountIsRefusedAndNothingIsSent() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // Orders of userId "3" are counted first, so the last assertion proves that the refused
        // submit wrote no order.
        int orders = server.rows("orders", "userId", "3").size();
        Activity form = form(main);

        // Empty amount with count 3. The form must refuse it before any request is made.
        submit(form, "", "3", "1");

        assertEquals("Enter the amount", ShadowToast.getTextOfLatestToast());
        // No pay request reached the proxy at all.
        assertTrue(wechat.isEmpty());
        assertEquals(orders, server.rows("orders", "userId", "3").size());
    }

    @Test
    public void j8_2_theCreatedListShowsTheServersSumsAndEnvelopes() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity history = createdList(main);

        // Sums fetched directly for the same user and city the screen uses, so the labels must
        // match the server's strings exactly.
        CustomerSummary.CustomerAmountSummary sums = ApiClient.INSTANCE.getApi().getRedEnvelopeSummary(userId(), city())
                .map(new ResponseMapper<>()).blockingFirst().getListData();
        assertEquals(sums.getTotalConvertedAmount(), text(history, R.id.page_text1));
        assertEquals(sums.getTotalCustomer(), text(history, R.id.page_text2));
        assertEquals(sums.getTotalProvideAmount(), text(history, R.id.page_tip_text));
        RecyclerView list = history.findViewById(R.id.recycler);
        // createdIds asks for page 1 with size 1000, so it stands for the whole list the adapter
        // should hold.
        assertEquals(createdIds().size(), list.getAdapter().getItemCount());
        // The seeded customer envelope: 2 of its 10 envelopes of 5 yuan received.
        assertTrue(shows(list, "Converted 2 of 10, 10.00, 50.00"));
    }

    @Test
    public void j8_3_sharingSendsTheEnvelopeToWechatAndTheServerLogsIt() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity history = createdList(main);
        int logged = server.rows("shareLogs", "redbagId", "rb-e1").size();
        RecyclerView list = history.findViewById(R.id.recycler);
        // The row index is taken from the server's list order, which the adapter is expected to
        // keep.
        int row = createdIds().indexOf("rb-e1");
        // Scrolling and then laying out makes the holder exist. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        list.scrollToPosition(row);
        layout(history);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_action).performClick();
        Activity share = openNext(history, "redenvelopeshare.RedEnvelopeShareActivity");
        assertTrue(shows(share.getWindow().getDecorView(), "5.00 yuan each, 10 envelopes"));
        // Of the seeded 10 envelopes, 2 are received, so 8 are left.
        assertTrue(shows(share.getWindow().getDecorView(), "8 left"));

        share.findViewById(R.id.shareButton).performClick();
        // Idling lets the share request and the server's log call finish before the proxy and the
        // log table are read.
        idle();

        WXMiniProgramObject card = (WXMiniProgramObject) ((SendMessageToWX.Req) wechat.get(0)).message.mediaObject;
        // The id is matched between its & delimiters, so a longer id that merely starts with it
        // would not match.
        assertTrue(card.path.contains("&c=rb-e1&"));
        assertEquals(logged + 1, server.rows("shareLogs", "redbagId", "rb-e1").size());
    }

    @Test
    public void j8_4_theHelpersOfATaskEnvelopeShowFromItsProject() throws Exception {
        // Project details show red envelope cards to managers (a commissioner here).
        FragmentActivity main = signIn("commissioner", "comm123");
        // Opened by route, not by a click. row then climbs from the project's text to the row that
        // holds the action button.
        Activity gifts = openRoute(main, "/start_red_envelope_list");
        row(gifts, "Harbour Residences").performClick();
        Activity details = openNext(gifts, "projectdetails.ProjectDetailsActivity");

        details.findViewById(R.id.helpListButton).performClick();
        Intent intent = nextStarted(details, VIEW + "redenvelopehelplist.RedEnvelopeHelpListActivity");
        // The helper list is opened for this project's task envelope id.
        assertEquals("rb-e2", intent.getStringExtra("redEnvelopeId"));
        Activity helpers = open(intent);
        layout(helpers);

        RecyclerView list = helpers.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Ivy Helper"));
        assertTrue(shows(list, "13700000003"));
    }

    @Test
    public void j8_5_myEnvelopesFilterByTypePeriodAndNameAndOpenTheirDetails() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // Tab 3 is the Mine tab, as used by form. z8 is the row that opens the received history.
        Fragment mine = mainTab(main, 3);
        mine.getView().findViewById(R.id.z8).performClick();
        Activity history = openNext(main, "redenvelopehistory.RedEnvelopeHistoryActivity");
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Each check compares the adapter's ids with the server's list fetched with the filter
        // values the screen should send, in the same order.
        assertEquals(received(0, 0, ""), shown(list));

        click(history, "Task");
        assertEquals(received(3, 0, ""), shown(list));
        // Guards against a filter that leaves the list unchanged, since an equal list would also
        // pass the check above.
        assertTrue(shown(list).size() < received(0, 0, "").size());
        click(history, "Today");
        assertEquals(received(3, 1, ""), shown(list));
        // Both filters are reset, so the search text alone narrows the list to one envelope.
        click(history, "All types");
        click(history, "All time");
        ((EditText) history.findViewById(R.id.searchEdit)).setText("Harbour");
        click(history, "Search");
        assertEquals(received(0, 0, "Harbour"), shown(list));
        assertEquals(1, shown(list).size());

        // The only row left opens its details with its use id and the parcelable record itself.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted(history, VIEW + "redenvelopehistorydetails.RedEnvelopeHistoryDetailsActivity");
        assertEquals("ru-e1", details.getStringExtra("redEnvelopeId"));
        assertEquals("Harbour Residences", details.<RedbagInfo>getParcelableExtra("data").getProjectName());
    }

    @Test
    public void j8_6_aRunningEnvelopeShowsItsHelpersAndCompletesOnTheServer() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // As the envelope's notification (subtype 5) opens it: by its id, without the list's row.
        ((MainActivity) main).navigateBySubType(5, "ru-e1");
        Activity details = openNext(main, "redenvelopehistorydetails.RedEnvelopeHistoryDetailsActivity");
        View screen = details.getWindow().getDecorView();
        assertTrue(shows(screen, "Harbour Residences"));
        assertTrue(shows(screen, "Helen Helper"));
        assertTrue(shows(screen, "Task running"));

        details.findViewById(R.id.completeButton).performClick();
        // Idling lets the complete request finish before the server is asked for the envelope's
        // state.
        idle();

        // State "1" is what the server reports after completing. The screen must then show
        // Completed and hide the button.
        assertEquals("1", ApiClient.INSTANCE.getApi().getRedbagInfo("ru-e1").map(new ResponseMapper<>()).blockingFirst().getState());
        assertTrue(shows(screen, "Completed"));
        assertFalse(details.findViewById(R.id.completeButton).isShown());
    }

    @Test
    public void j8_7_cashingOutLowersTheBalanceAndTheServerRefusesMore() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        HomeFragment home = (HomeFragment) mainTab(main, 0);
        // The server answers "1" for the agent: the icon opens the cash-out.
        home.redEnvelopeIcon.performClick();
        Activity cash = openNext(main, "redenvelopecash.RedEnvelopeCashActivity");
        // Only state "1" records can be cashed. The balance label must equal their sum, formatted
        // by money.
        List<RedbagInfo> completed = received(0, 0, "", "1");
        assertEquals(money(completed), text(cash, R.id.balanceText));
        RedbagInfo first = completed.get(0);
        // The cash rows already stored for this envelope, counted so that exactly one new row can
        // be checked.
        int cashes = server.rows("cashes", "redbagId", first.getRedbagId()).size();

        RecyclerView list = cash.findViewById(R.id.recyclerView);
        // The first row is assumed to be the first completed record in the server's order.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionButton).performClick();
        idle();
        layout(cash);

        // The toast names the exact amount of that record, as its text came from the server.
        assertEquals("Cashed out " + first.getRandomMoney() + " yuan", ShadowToast.getTextOfLatestToast());
        completed.remove(0);
        assertEquals(money(completed), text(cash, R.id.balanceText));
        // When nothing is left, the adapter's count is taken to include one extra item, so one is
        // subtracted then.
        assertEquals(completed.size(), list.getAdapter().getItemCount() - (completed.isEmpty() ? 1 : 0));
        assertEquals(cashes + 1, server.rows("cashes", "redbagId", first.getRedbagId()).size());
        try {
            // A second cash-out straight through the API must be refused with the server's
            // message.
            ApiClient.INSTANCE.getApi().cashRedbag(userId(), first.getRedbagId()).map(new ResponseMapper<>()).blockingFirst();
            fail("cashed out twice");
        } catch (ApiException e) {
            assertEquals("Nothing of this red envelope is left to cash out", e.getMessage());
        }
    }

    @Test
    public void j8_8_theWithdrawHistoryShowsTheEnvelopesCashedOut() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        // Nothing in the app opens it.
        Activity withdrawals = openRoute(main, "/start_withdraw_history");

        RecyclerView list = withdrawals.findViewById(R.id.recyclerView);
        // State "2" records are the ones already cashed out, one list row each.
        List<RedbagInfo> cashed = received(0, 0, "", "2");
        assertEquals(cashed.size(), list.getAdapter().getItemCount());
        // Every cash row of userId "3" must show its amount followed by " yuan" somewhere in the
        // list.
        for (Map<String, Object> record : server.rows("cashes", "userId", "3")) {
            assertTrue(shows(list, record.get("amount") + " yuan"));
        }
    }

    @Test
    public void j8_9_sharingAnActivitySendsItToWechatAndTheServerRecordsIt() throws Exception {
        // The leader has nothing to cash out and the city has an activity: the server answers "2".
        FragmentActivity main = signIn("leader", "leader123");
        Activity gifts = shareGifts(main);
        View screen = gifts.getWindow().getDecorView();
        assertTrue(shows(screen, "Harbour Residences"));
        assertTrue(shows(screen, "Homes by the harbour"));
        // Share logs of activity a1 counted before the click.
        int shared = server.rows("shareLogs", "activityId", "a1").size();

        row(gifts, "Spring referral week").findViewById(R.id.actionButton).performClick();
        idle();

        SendMessageToWX.Req request = (SendMessageToWX.Req) wechat.get(0);
        assertEquals("Spring referral week", request.message.title);
        assertTrue(request.message.mediaObject instanceof WXWebpageObject);
        assertEquals(shared + 1, server.rows("shareLogs", "activityId", "a1").size());
        // The request carries the activity's title with a web page object rather than a mini
        // program card, the server adds one log row, and a toast confirms.
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static String userId() {
        // The signed-in account. Every direct API call in these helpers runs as that user.
        return AccountManager.getInstance().getAccount().getUserId();
    }

    private static String city() {
        // The current city, passed along with the user id so direct queries match what the screens
        // ask for.
        return CityManager.getInstance().getCurrentCity().getId();
    }

    /** The red envelope form, from the Mine tab's row. */
    private static Activity form(FragmentActivity main) throws Exception {
        // y8 is the Mine tab's row for the create form, where z8 opens the received history.
        Fragment mine = mainTab(main, 3);
        mine.getView().findViewById(R.id.y8).performClick();
        return openNext(main, "redenvelopecreate.RedEnvelopeCreateActivity");
    }

    /** The envelopes the agent created, from the form's button. */
    private static Activity createdList(FragmentActivity main) throws Exception {
        Activity form = form(main);
        form.findViewById(R.id.historyButton).performClick();
        return openNext(form, "redenvelopecreatehistory.RedEnvelopeCreateHistoryActivity");
    }

    /** The share-gift list, from the Home tab's red envelope icon. */
    private static Activity shareGifts(FragmentActivity main) throws Exception {
        HomeFragment home = (HomeFragment) mainTab(main, 0);
        home.redEnvelopeIcon.performClick();
        return openNext(main, "redenvelopelist.RedEnvelopeListActivity");
    }

    /**
     * The third field receives the helpers argument. Idling after the click lets validation, the
     * order request and the toast finish before any assertion.
     */
    private static void submit(Activity form, String amount, String count, String helpers) {
        ((EditText) form.findViewById(R.id.amountEdit)).setText(amount);
        ((EditText) form.findViewById(R.id.countEdit)).setText(count);
        ((EditText) form.findViewById(R.id.blessingEdit)).setText(helpers);
        form.findViewById(R.id.submitButton).performClick();
        idle();
    }

    /** The order the agent's last recharge made. */
    private String lastOrder() {
        // Takes the last order row with userId "3" and returns its redbagOrder value, the id
        // checked against the PayReq.
        List<Map<String, Object>> orders = server.rows("orders", "userId", "3");
        return (String) orders.get(orders.size() - 1).get("redbagOrder");
    }

    /** WeChat comes back from the payment with this code, through its callback Activity. */
    private static void wechatPays(int errCode) {
        // The response goes into a bundle, then into the intent extras. Starting
        // WXPayEntryActivity with setup is expected to pass that intent to handleIntent, where the
        // proxy rebuilds the PayResp.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent().putExtras(bundle);
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        idle();
    }

    private static PaySuccessDialog payDialog(Activity form) {
        // The create screen's fragment sits in android.R.id.content, and the dialog is its child
        // fragment, found by tag. A missing dialog gives null here.
        Fragment screen = ((FragmentActivity) form).getSupportFragmentManager().findFragmentById(android.R.id.content);
        return (PaySuccessDialog) screen.getChildFragmentManager().findFragmentByTag("RedEnvelopeCreateDialogFragment");
    }

    private static List<String> createdIds() {
        List<String> ids = new ArrayList<>();
        // Page 1 with size 1000 stands for every created envelope. The ids keep the server's
        // order.
        for (RedbagInfo2 item : ApiClient.INSTANCE.getApi().getRedEnvelopeList(userId(), city(), 1, 1000)
                .map(new ResponseMapper<>()).blockingFirst().getList()) {
            ids.add(item.getRedbagId());
        }
        return ids;
    }

    /** The ids of the envelopes the agent received, as the server chooses them. */
    private static List<String> received(int type, int time, String name) {
        List<String> ids = new ArrayList<>();
        // Received envelopes are identified by their use id, the same id the history adapter rows
        // expose.
        for (RedbagInfo item : received(type, time, name, null)) {
            ids.add(item.getRedbagUseId());
        }
        return ids;
    }

    private static List<RedbagInfo> received(int type, int time, String name, String state) {
        List<RedbagInfo> items = new ArrayList<>();
        for (RedbagInfo item : ApiClient.INSTANCE.getApi().listRedbagReceiveRecords(userId(), city(), type, time, name, 1, 1000)
                .map(new ResponseMapper<>()).blockingFirst().getList()) {
            // A null state keeps every record. A given state keeps only exact matches of getState.
            if (state == null || state.equals(item.getState())) {
                items.add(item);
            }
        }
        return items;
    }

    private static List<String> shown(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data, not its views, so rows outside the screen are counted too.
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((RedbagInfo) item).getRedbagUseId());
        }
        return ids;
    }

    private static String money(List<RedbagInfo> items) {
        double sum = 0;
        for (RedbagInfo item : items) {
            // Each amount is parsed as a double and summed. For example, "1.50" and "2.25" give
            // 3.75, printed by %.2f as "3.75" to match the balance label.
            sum += Double.parseDouble(item.getRandomMoney());
        }
        return String.format("%.2f", sum);
    }

    private static Activity openNext(Activity from, String screen) throws Exception {
        // The screen must be the very next activity started from the given one. It is then opened
        // and laid out so that its views can be found.
        Activity next = open(nextStarted(from, VIEW + screen));
        layout(next);
        return next;
    }

    private static void click(Activity activity, String text) {
        // Finds the view showing the text and clicks it. Idling and laying out let the new list
        // arrive before shown reads it.
        find(activity.getWindow().getDecorView(), text).performClick();
        idle();
        layout(activity);
    }

    /** The row of the share-gift screen that shows the text. */
    private static View row(Activity activity, String text) {
        // Climbs from the text's view through its parents until one holds an action button.
        // findViewById also searches the view itself, so the nearest such ancestor is the row.
        View row = find(activity.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.actionButton) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String text(Activity activity, int id) {
        // Reads a label's current text for exact comparison with the server's strings.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
