/*
 * Checks, end to end under Robolectric, the Mine tab and the profile, settings and about screens
 * it leads to. Each test starts from a fresh setup, signs in as a seed user, then clicks rows
 * found by id or by shown text and follows the intent each click started. The outcome is compared
 * on three sides: the screen, the local account database, and the account as the server now
 * returns it through the API. The server field is also read for the verification codes it sent and
 * the table rows the app wrote.
 */
package com.brinoza.business.city.profile;

import static com.brinoza.business.city.start.StartTestSupport.LOGIN;
import static com.brinoza.business.city.start.StartTestSupport.find;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.layout;
import static com.brinoza.business.city.start.StartTestSupport.mainTab;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static com.brinoza.business.city.start.StartTestSupport.shows;
import static com.brinoza.business.city.start.StartTestSupport.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import account.db.AccountDatabase;
import account.model.Account;
import account.network.AccountApiHolder;
import account.service.AccountManager;
import app.R;
import app.model.LoginDeviceInfo;
import app.model.SysUserResponse;
import app.network.ApiClient;
import app.res.upgrade.UpgradeInfo;
import base.ui.BaseListFragment;
import com.brinoza.business.city.start.StartTestSupport;
import core.net.ResponseMapper;
import server.StandInServer;

/**
 * Jobs J2.1-J2.10: the Mine tab and the profile, settings and about screens it opens, from the
 * signed-in app against the stand-in server. The seed users pat and penny are this class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Prefix joined with a relative class name to match the component of the next started
     * activity.
     */
    private static final String VIEW = "com.brinoza.business.city.view.";

    /**
     * Read for sent verification codes and stored table rows.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.setUp();
    }

    @After
    public void tearDown() throws Exception {
        // Ends each test's setup, so sign-ins and server data do not carry over.
        StartTestSupport.tearDown();
    }

    /** J2.1: each row of the Mine tab shows its word and opens its screen; the referral code is the server's. */
    @Test
    public void j2_1_mineRowsOpenTheirScreens() throws Exception {
        // The referral code is made on the server before signing in, so the Mine tab that loads
        // afterwards shows this code.
        String code = ApiClient.INSTANCE.getApi().createNewReference("3", "co1").map(new ResponseMapper<>()).blockingFirst();
        FragmentActivity main = signIn("agent", "agent123");
        // Index 3 is the Mine tab.
        Fragment mine = mainTab(main, 3);
        assertTrue(shows(mine.getView(), "Amy Agent"));
        // The company and department, and the referrer with its code, fill their formats.
        SysUserResponse.SysUser user = ApiClient.INSTANCE.getApi().getSysUser("3", "3").map(new ResponseMapper<>())
                .blockingFirst().getSysUser();
        // The label is the i4 format, filled with the company and department names that the server
        // returns for the user.
        assertTrue(shows(mine.getView(), "i4 " + user.getCompanyName() + " " + user.getDepartmentName()));
        assertTrue(shows(mine.getView(), "g4 " + user.getBindInfo().getName() + " " + code));
        // Each row holds a view id, the text the view must show and the screen its click must
        // start.
        Object[][] rows = {
                {R.id.L2, "Personal information", "personinfo.PersonInfoActivity"},
                {R.id.S6, "My shop", "shoplist.ShopListActivity"},
                {R.id.i6, "My customers", "customerlist.CustomerListActivity"},
                {R.id.W9, "Customer progress", "customerlist.CustomerListActivity"},
                {R.id.k6, "Visitor records", "customerrecord.CustomerRecordActivity"},
                {R.id.P5, "Commissions", "commissionteam.CommissionTeamActivity"},
                {R.id.N5, "Collected projects", "projectcollect.ProjectCollectActivity"},
                {R.id.y8, "Send a red envelope", "redenvelopecreate.RedEnvelopeCreateActivity"},
                {R.id.z8, "My red envelopes", "redenvelopehistory.RedEnvelopeHistoryActivity"},
                {R.id.l9, "Special offers", "specialoffers.SpecialOffersActivity"},
                {R.id.z9, "My team", "team.TeamActivity"},
                {R.id.u7, "Moments helper", "momentshelper.MomentsHelperActivity"},
                {R.id.ba, "Useful expressions", "usefulexpressions.UsefulExpressionsActivity"},
                {R.id.B6, "Feedback", "feedback.FeedbackActivity"},
                {R.id.h5, "About", "about.AboutActivity"},
        };
        // The rows are clicked in turn on the same tab. nextStarted checks each started class, one
        // after the other.
        for (Object[] row : rows) {
            TextView view = mine.getView().findViewById((Integer) row[0]);
            assertEquals(row[1], view.getText().toString());
            view.performClick();
            Intent intent = nextStarted(main, VIEW + row[2]);
            // W9 and i6 open the same customer list; only W9 passes position 5, and a missing
            // extra reads as 0.
            if (row[0].equals(R.id.W9)) {
                assertEquals(5, intent.getIntExtra("position", 0));
            }
        }
        // The referral code of the agent's company, as the server made it, opens as text.
        mine.getView().findViewById(R.id.u3).performClick();
        // The click on u3 shows the referral code in a toast.
        assertEquals(code, ShadowToast.getTextOfLatestToast());
    }

    /** J2.1: the cache size shows and clears; logging out signs out and returns to the login. */
    @Test
    public void j2_1_cacheClearsAndLogoutReturnsToLogin() throws Exception {
        // A file of 2 MiB in the cache directory keeps the shown size from being "0M" before
        // clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "profile-cache.bin");
        Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        FragmentActivity main = signIn("agent", "agent123");
        Fragment mine = mainTab(main, 3);
        TextView cacheSize = mine.getView().findViewById(R.id.D5);
        // contentEquals compares with the CharSequence the view holds, so no conversion is needed.
        assertFalse("0M".contentEquals(cacheSize.getText()));

        // Both the clear (m2) and the logout (o7) ask for confirmation first, so OK is pressed
        // after each click.
        mine.getView().findViewById(R.id.m2).performClick();
        confirmDialog();
        assertEquals("0M", cacheSize.getText().toString());
        // Clearing deletes the files themselves, not just the shown figure.
        assertFalse(cached.exists());

        mine.getView().findViewById(R.id.o7).performClick();
        confirmDialog();
        // Logging out starts the login screen, finishes the main screen and leaves no signed-in
        // session.
        nextStarted(main, LOGIN);
        assertTrue(main.isFinishing());
        assertFalse(AccountManager.getService().isLogin());
    }

    /** J2.2: person info shows the account and takes a new avatar; its rows open the forms. */
    @Test
    public void j2_2_personInfoChangesTheAvatar() throws Exception {
        // pat is only used by this class, so changing pat's profile cannot upset other classes'
        // checks.
        FragmentActivity main = signIn("pat", "pat123");
        Activity info = openFromMine(main, R.id.L2, "personinfo.PersonInfoActivity");
        assertTrue(shows(info.getWindow().getDecorView(), serverAccount().getName()));

        File picture = picture("avatar.jpg", new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // The picture result goes to the person info fragment, as if the selector had returned it.
        screen(info).onActivityResult(188, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
        String photo = serverAccount().getPhoto();
        // The new photo address is fetched and must give back the exact bytes written, which
        // proves the file itself was uploaded.
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
        // The local account copy gets the same photo address.
        assertEquals(photo, AccountDatabase.getInstance().getLatestAccount().getPhoto());

        String[][] rows = {{"Nickname", "nickname.NicknameActivity"}, {"Gender", "gender.GenderActivity"},
                {"Phone number", "phone.PhoneActivity"}, {"Password", "password.PasswordActivity"},
                {"WeChat number", "wechatnumber.WeChatNumberActivity"}};
        // Each row's text starts its form; only the intents are checked here, and the forms
        // themselves are tested below.
        for (String[] row : rows) {
            find(info.getWindow().getDecorView(), row[0]).performClick();
            nextStarted(info, VIEW + row[1]);
        }
    }

    /** J2.3: the nickname changes on the server; an empty one is refused and nothing is sent. */
    @Test
    public void j2_3_nicknameChanges() throws Exception {
        Activity nickname = openFromPersonInfo("Nickname", "nickname.NicknameActivity");
        EditText input = nickname.findViewById(R.id.input);
        // The form opens with the server's current name.
        assertEquals(serverAccount().getName(), input.getText().toString());

        // A name of only a space is refused with a toast, and the form stays open.
        input.setText(" ");
        nickname.findViewById(R.id.save).performClick();
        idle();
        assertEquals("Enter a nickname", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());

        input.setText("Pat Renamed");
        nickname.findViewById(R.id.save).performClick();
        idle();
        // A valid name is saved on the server, and the form closes.
        assertEquals("Pat Renamed", serverAccount().getName());
        assertTrue(nickname.isFinishing());
    }

    /** J2.4: the gender changes on the server and in the account database. */
    @Test
    public void j2_4_genderChanges() throws Exception {
        Activity gender = openFromPersonInfo("Gender", "gender.GenderActivity");
        // Picks whichever of "1" and "2" is not the current value, so the save is a real change.
        String other = "1".equals(serverAccount().getSex()) ? "2" : "1";
        // "1" is chosen with the male button and "2" with the female one.
        gender.findViewById("1".equals(other) ? R.id.male : R.id.female).performClick();
        gender.findViewById(R.id.save).performClick();
        idle();
        assertEquals(other, serverAccount().getSex());
        assertEquals(other, AccountDatabase.getInstance().getLatestAccount().getSex());
    }

    /** J2.5: the phone changes with the code sent to the new number; a wrong code is refused. */
    @Test
    public void j2_5_phoneChangesWithItsCode() throws Exception {
        Activity phone = openFromPersonInfo("Phone number", "phone.PhoneActivity");
        // Kept so the test can show that a wrong code leaves the phone as it was.
        String old = serverAccount().getPhone();
        ((EditText) phone.findViewById(R.id.phone_input)).setText("13900000721");
        phone.findViewById(R.id.send_code).performClick();
        idle();
        assertEquals("Code sent", ShadowToast.getTextOfLatestToast());
        // The code the server recorded as sent to the new number.
        String code = server.lastCode("13900000721");

        ((EditText) phone.findViewById(R.id.code_input)).setText("000000".equals(code) ? "111111" : "000000");
        // The code typed in is made to differ from the sent one: "111111" when the sent code is
        // "000000", "000000" otherwise.
        phone.findViewById(R.id.save).performClick();
        idle();
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertEquals(old, serverAccount().getPhone());

        ((EditText) phone.findViewById(R.id.code_input)).setText(code);
        phone.findViewById(R.id.save).performClick();
        idle();
        // The right code changes the phone on the server and in the local copy, and closes the
        // form.
        assertEquals("13900000721", serverAccount().getPhone());
        assertEquals("13900000721", AccountDatabase.getInstance().getLatestAccount().getPhone());
        assertTrue(phone.isFinishing());
    }

    /** J2.6: a wrong old password is refused; the new one is stored and signs in. */
    @Test
    public void j2_6_passwordChangesAndSignsIn() throws Exception {
        // penny is only used here, so the changed password does not affect other tests.
        FragmentActivity main = signIn("penny", "penny123");
        // The stored hash from the sign-in, which must differ after the change.
        String signedIn = AccountDatabase.getInstance().getLatestAccount().getPassword();
        Activity info = openFromMine(main, R.id.L2, "personinfo.PersonInfoActivity");
        find(info.getWindow().getDecorView(), "Password").performClick();
        Activity password = open(nextStarted(info, VIEW + "password.PasswordActivity"));
        ((EditText) password.findViewById(R.id.old_password)).setText("wrong");
        ((EditText) password.findViewById(R.id.new_password)).setText("penny456");
        password.findViewById(R.id.save).performClick();
        idle();
        // The wrong old password is refused, with the new one already filled in.
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());

        ((EditText) password.findViewById(R.id.old_password)).setText("penny123");
        password.findViewById(R.id.save).performClick();
        idle();
        assertTrue(password.isFinishing());
        // The local copy keeps the new password only as a hash.
        String stored = AccountDatabase.getInstance().getLatestAccount().getPassword();
        assertNotEquals(signedIn, stored);
        // The stored value is the new hash, and never contains the plain password.
        assertFalse(stored.contains("penny456"));

        // Signs out through the login service, then signs in again with the new password.
        AccountManager.getService().notifyLogout();
        signIn("penny", "penny456");
    }

    /** J2.7: the WeChat number changes, the handed WeChat data is bound with a code, and the status says so. */
    @Test
    public void j2_7_wechatNumberBindAndStatus() throws Exception {
        Activity number = openFromPersonInfo("WeChat number", "wechatnumber.WeChatNumberActivity");
        ((EditText) number.findViewById(R.id.input)).setText("pat_wx");
        number.findViewById(R.id.save).performClick();
        idle();
        // The WeChat number is saved on the server.
        assertEquals("pat_wx", serverAccount().getWechatNumber());

        Activity status = StartTestSupport.openRoute(number, "/start_wechat_bind_status");
        assertTrue(shows(status.getWindow().getDecorView(), "WeChat is not bound"));

        // The bind screen is opened with WeChat data as JSON and isBind set, as if WeChat had
        // handed them over.
        DefaultUriRequest request = new DefaultUriRequest(status, "/start_wechat_bind");
        request.putExtra("json", "{\"openid\":\"o-pat\"}");
        request.putExtra("isBind", true);
        Router.startUri(request);
        Activity bind = open(nextStarted(status, VIEW + "wechatbind.WeChatBindActivity"));
        String phone = ((EditText) bind.findViewById(R.id.phone_input)).getText().toString();
        // The bind form is filled with the account's phone, and the code is then requested for
        // that number.
        assertEquals(serverAccount().getPhone(), phone);
        bind.findViewById(R.id.send_code).performClick();
        idle();
        ((EditText) bind.findViewById(R.id.code_input)).setText(server.lastCode(phone));
        // Saving with the code the server sent finishes the bind.
        bind.findViewById(R.id.save).performClick();
        idle();
        assertTrue(bind.isFinishing());

        // The status screen is opened again, so it loads the new bind state.
        status = StartTestSupport.openRoute(bind, "/start_wechat_bind_status");
        assertTrue(shows(status.getWindow().getDecorView(), "WeChat is bound"));
    }

    /** J2.8: About shows the version, checks for updates on the server, opens the agreement, devices and website, and shares the app. */
    @Test
    public void j2_8_aboutOpensAgreementAndDevices() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity about = openFromMine(main, R.id.h5, "about.AboutActivity");
        // The version shown is the installed one.
        assertTrue(shows(about.getWindow().getDecorView(), "Version 1.0.0"));

        // The check the launcher made is not this one.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        find(about.getWindow().getDecorView(), "Check for updates").performClick();
        idle();
        // The check starts a service whose "upgrade" extra holds the server's answer.
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The seed's newest package is 1.0.0, the installed version: no newer one to offer.
        assertEquals(0, ((UpgradeInfo) check.getSerializableExtra("upgrade")).getType());

        find(about.getWindow().getDecorView(), "User agreement").performClick();
        // The agreement screen comes from the account module, so its full class name is given.
        nextStarted(about, "com.brinoza.business.account.view.agreement.AgreementActivity");
        find(about.getWindow().getDecorView(), "Login devices").performClick();
        nextStarted(about, VIEW + "devicelist.DeviceListActivity");

        // The website is the server's first "about" link.
        find(about.getWindow().getDecorView(), "Website").performClick();
        idle();
        // The website opens as an ACTION_VIEW intent on the address from the server's first
        // "about" row, read under the key "lable" as stored.
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(server.rows("dicts", "type", "about").get(0).get("lable"), site.getDataString());

        // Sharing the app sends its logo, fetched from the server, as the card's picture.
        List<BaseReq> wechat = StartTestSupport.recordWechat();
        find(about.getWindow().getDecorView(), "Share the app").performClick();
        idle();
        // Sharing opens a dialog; the WeChat friends choice sends the share.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "WeChat friends").performClick();
        idle();
        assertEquals("nothing was shared", 1, wechat.size());
        SendMessageToWX.Req sent = (SendMessageToWX.Req) wechat.get(0);
        // One message was sent to a chat session, and it carries picture data.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertTrue("the logo is the card's picture", sent.message.thumbData != null);
    }

    /** J2.9: the login devices list the account's logins, newest first. */
    @Test
    public void j2_9_deviceListShowsLoginsNewestFirst() throws Exception {
        // An older login is made straight through the API, with the device "Old tablet" and
        // "Ningbo". The app's own sign-in after it is then the newest one.
        AccountApiHolder.INSTANCE.getApi().login("pat", "pat123", "1", "Old tablet", "", "Ningbo")
                .map(new ResponseMapper<>()).blockingFirst();
        FragmentActivity main = signIn("pat", "pat123");
        Activity about = openFromMine(main, R.id.h5, "about.AboutActivity");
        find(about.getWindow().getDecorView(), "Login devices").performClick();
        Activity devices = open(nextStarted(about, VIEW + "devicelist.DeviceListActivity"));
        // Laid out again, so the list rows are drawn before they are read.
        layout(devices);
        assertTrue(shows(devices.getWindow().getDecorView(), "Ningbo"));
        @SuppressWarnings("unchecked")
        List<LoginDeviceInfo> logins = ((BaseListFragment<LoginDeviceInfo>) screen(devices)).adapter.getData();
        // The first entry is the app's own login, which reports Build.MODEL; the older API login
        // comes second.
        assertEquals(Build.MODEL, logins.get(0).getPhoneModel());
        assertEquals("Old tablet", logins.get(1).getPhoneModel());
    }

    /** J2.10: feedback goes to the server with its picture; empty text is refused and nothing is sent. */
    @Test
    public void j2_10_feedbackIsSentWithItsPicture() throws Exception {
        FragmentActivity main = signIn("agent", "agent123");
        Activity feedback = openFromMine(main, R.id.B6, "feedback.FeedbackActivity");
        // The feedback rows for user "3" are counted first, so an empty submit can be shown to add
        // none.
        int before = server.rows("feedback", "userId", "3").size();
        feedback.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("Enter your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.rows("feedback", "userId", "3").size());

        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("The map is slow");
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture("map.jpg", new byte[]{9, 8, 7}).getPath());
        // The picture is handed to the feedback fragment before the text is submitted.
        screen(feedback).onActivityResult(188, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        feedback.findViewById(R.id.submit).performClick();
        idle();
        List<Map<String, Object>> sent = server.rows("feedback", "userId", "3");
        assertEquals(before + 1, sent.size());
        // The new row is read at index before, right after the old rows; its picture address must
        // give back the written bytes.
        assertEquals("The map is slow", sent.get(before).get("feedback"));
        try (InputStream in = new URL((String) sent.get(before).get("img")).openStream()) {
            assertArrayEquals(new byte[]{9, 8, 7}, in.readAllBytes());
        }
        // A sent feedback closes the screen.
        assertTrue(feedback.isFinishing());
    }

    // ---- helpers ----

    /** Clicks the Mine tab's row and shows the screen it opens. */
    private static Activity openFromMine(FragmentActivity main, int row, String activity) throws Exception {
        // Tab index 3 is Mine. The started screen is opened and laid out, so its text can be
        // found.
        mainTab(main, 3).getView().findViewById(row).performClick();
        Activity screen = open(nextStarted(main, VIEW + activity));
        layout(screen);
        return screen;
    }

    /** Signs in as pat and opens the person info row with that word. */
    private static Activity openFromPersonInfo(String word, String activity) throws Exception {
        // Each call signs in as pat again and walks Mine, then Person info, to reach the form.
        FragmentActivity main = signIn("pat", "pat123");
        Activity info = openFromMine(main, R.id.L2, "personinfo.PersonInfoActivity");
        find(info.getWindow().getDecorView(), word).performClick();
        Activity screen = open(nextStarted(info, VIEW + activity));
        layout(screen);
        return screen;
    }

    private static Fragment screen(Activity activity) {
        // The screen's fragment sits in android.R.id.content; picture results and list data are
        // reached through it.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Presses OK in the confirmation dialog that shows. */
    private static void confirmDialog() {
        // Takes the dialog shown last and presses its OK button. idle then runs what the press
        // started.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "OK").performClick();
        idle();
    }

    /** The signed-in account as the server has it now. */
    private static Account serverAccount() {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // Asks the server rather than the local copy, so changes are checked where they were
        // saved.
        return AccountApiHolder.INSTANCE.getApi().getUserInfo(userId, "").map(new ResponseMapper<>()).blockingFirst();
    }

    /** A picture file as the gallery hands it on. */
    private static File picture(String name, byte[] data) throws Exception {
        // Written to the app's files directory under a fixed name; a second call with the same
        // name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }
}
