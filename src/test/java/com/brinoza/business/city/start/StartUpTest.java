/*
 * Robolectric tests that follow the app's start as a user would: the application's router services
 * and libraries, the upgrade check, the choice between guide, login and main screen, the guide's
 * rules, the login's checks, and the password reset. Each test gets a new StandInServer and
 * rebuilt network clients from StartTestSupport.setUp in the @Before method. The @After method
 * calls StartTestSupport.tearDown, which drops EventBus subscribers that would otherwise outlive
 * the test. Most tests reach the login by marking the guide complete first and then building a
 * LaunchActivity.
 */
package com.brinoza.business.city.start;

import static com.brinoza.business.city.start.StartTestSupport.CITY_MAIN;
import static com.brinoza.business.city.start.StartTestSupport.LOGIN;
import static com.brinoza.business.city.start.StartTestSupport.idle;
import static com.brinoza.business.city.start.StartTestSupport.nextStarted;
import static com.brinoza.business.city.start.StartTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brinoza.business.city.CityApplication;
import com.brinoza.business.city.view.launch.LaunchActivity;
import com.brinoza.business.upgrade.CheckUpgradeService;
import com.brinoza.business.upgrade.UpgradeActivity;
import com.estate.business.event.upgrade.UpgradeEvent;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.nim.demo.DemoCache;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import account.db.LoginManager;
import account.router.AccountServiceImpl;
import account.service.AccountManager;
import account.service.AccountService;
import app.R;
import app.account.service.LoginServiceImpl;
import app.core.module.account.api.LoginService;
import app.res.upgrade.UpgradeInfo;
import app.service.CityManager;
import app.service.MainService;
import app.service.impl.MainServiceImpl;
import server.StandInServer;

/**
 * Jobs J1.1-J1.7: the start of the app, followed from LaunchActivity as a user would, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Held so that the reset test can read the last code the server sent to a phone. A new server
     * replaces it before each test.
     */
    private StandInServer server;
    /**
     * The Robolectric application; its shadow records the services it starts, and its package
     * manager gives the installed version that the upgrade check reads.
     */
    private Application app;

    /**
     * Runs before each test, so each login and password reset starts against the server's seed
     * state and not what an earlier test changed.
     */
    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Without this, screens left open by a test would keep their EventBus subscriptions and could
     * take the next test's events, such as the sticky UpgradeEvent. It also resets the RxJava io
     * scheduler that setUp replaced.
     */
    @After
    public void tearDown() {
        StartTestSupport.tearDown();
    }

    /** J1.7: the application sets up the router, its services and the libraries. */
    @Test
    public void j1_7_applicationStartsRouterServicesAndLibraries() {
        assertTrue(app instanceof CityApplication);
        // The "/application" service is expected to be the application object itself, not a copy
        // or a wrapper.
        assertSame(app, Router.getService(Context.class, "/application"));
        assertTrue(Router.getService(MainService.class, "/main") instanceof MainServiceImpl);
        assertTrue(Router.getService(AccountService.class, "/account") instanceof AccountServiceImpl);
        LoginService loginService = Router.getService(LoginService.class, "/login");
        assertTrue(loginService instanceof LoginServiceImpl);
        // A second lookup must return the same object, so the login service is kept as a single
        // instance.
        assertSame(loginService, Router.getService(LoginService.class, "/login"));
        assertTrue(Fresco.hasBeenInitialized());
        assertSame(app, DemoCache.getContext());
        assertNotNull(((CityApplication) app).getConfig());

        // One route of each table resolves to its screen.
        Activity launch = Robolectric.buildActivity(Activity.class).setup().get();
        // Each route is checked straight after it is started: nextStarted takes the next recorded
        // activity from the queue, so checking in this order keeps each route matched to its own
        // screen.
        Router.startUri(launch, "/start_main");
        nextStarted(launch, CITY_MAIN);
        Router.startUri(launch, "/start_login");
        nextStarted(launch, LOGIN);
        Router.startUri(launch, "/start_upgrade");
        nextStarted(launch, UpgradeActivity.class.getName());
    }

    /** J1.1: the launch screen checks the version, hands the result to the service and moves on. */
    @Test
    public void j1_1_launchChecksForAnUpgrade() throws Exception {
        // setup() runs create, start and resume, and idle() then runs posted work, so the service
        // start and the next activity are recorded before they are read.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();

        // The launch screen hands its version check to CheckUpgradeService in an intent, with the
        // result as the serializable "upgrade" extra.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(CheckUpgradeService.class.getName(), service.getComponent().getClassName());
        UpgradeInfo info = (UpgradeInfo) service.getSerializableExtra("upgrade");
        // The installed 1.0.0 is the newest package on the server: nothing to upgrade.
        assertEquals(1, info.getType());
        assertEquals(null, info.getVersion());
        nextStarted(launch, "com.brinoza.business.city.view.guide.GuideActivity");
        // The launch screen finishes itself after starting the guide, so it does not stay behind
        // it.
        assertTrue(launch.isFinishing());

        // Robolectric only records startService, so the service is built and run by hand with
        // flags 0 and start id 1. With nothing newer, it posts no sticky UpgradeEvent.
        Robolectric.buildService(CheckUpgradeService.class, service).create().startCommand(0, 1);
        assertEquals(null, EventBus.getDefault().getStickyEvent(UpgradeEvent.class));
    }

    /** J1.1: an older installed version gets the upgrade screen with the newer one. */
    @Test
    public void j1_1_anOlderVersionIsOfferedTheUpgrade() throws Exception {
        // The shadow package manager returns this same object to the app, so setting versionName
        // to 0.9.0 makes the app see an install older than the server's 1.0.0.
        PackageInfo installed = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        installed.versionName = "0.9.0";
        // Only the service intent this launch starts is used; the activity itself is not kept.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        idle();

        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(CheckUpgradeService.class, service).create().startCommand(0, 1);
        // Because the event is sticky, a screen that subscribes later still receives it. setUp
        // removes sticky events before each test.
        UpgradeEvent event = EventBus.getDefault().getStickyEvent(UpgradeEvent.class);
        assertNotNull(event);
        assertEquals("1.0.0", event.getUpgradeInfo().getVersion());

        // The main screen opens /start_upgrade with the event, as MainActivity.onUpgradeEvent does.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The event travels in the "upgradeEvent" extra of the route request, and UpgradeActivity
        // reads its text from it.
        DefaultUriRequest request = new DefaultUriRequest(main, "/start_upgrade");
        request.putExtra("upgradeEvent", event);
        Router.startUri(request);
        UpgradeActivity upgrade = open(nextStarted(main, UpgradeActivity.class.getName()));
        assertEquals("New version 1.0.0", ((TextView) upgrade.findViewById(R.id.upgrade_title)).getText().toString());
        assertEquals("First release", ((TextView) upgrade.findViewById(R.id.upgrade_content)).getText().toString());
        upgrade.findViewById(R.id.upgrade_cancel).performClick();
        assertTrue(upgrade.isFinishing());
    }

    /** J1.2: the entry is the guide on the first run, then the login, then the main screen. */
    @Test
    public void j1_2_entryIsGuideThenLoginThenMain() {
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        nextStarted(first, "com.brinoza.business.city.view.guide.GuideActivity");

        // Once the guide is complete and nobody is signed in, the launch screen goes to the login
        // instead.
        CityManager.getService().notifyGuideComplete();
        LaunchActivity signedOut = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        nextStarted(signedOut, LOGIN);

        // Marking the login as successful on the device, with no server call, is enough for the
        // launch screen to pick the main screen.
        AccountManager.getInstance().onLoginSuccess();
        LaunchActivity signedIn = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        nextStarted(signedIn, CITY_MAIN);
    }

    /** J1.3: the guide shows its rules and, when finished, is not shown again. */
    @Test
    public void j1_3_guideAndItsRules() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity guide = open(nextStarted(launch, "com.brinoza.business.city.view.guide.GuideActivity"));

        guide.findViewById(R.id.guide_rule).performClick();
        Activity rules = open(nextStarted(guide, "com.brinoza.business.city.view.guiderule.GuideRuleActivity"));
        LinearLayout list = rules.findViewById(R.id.guide_rule_list);
        // The rules list has one TextView row per rule, so its child count is the number of rules.
        assertEquals(3, list.getChildCount());
        assertEquals("Report a customer before the visit.", ((TextView) list.getChildAt(0)).getText().toString());
        rules.findViewById(R.id.back).performClick();
        assertTrue(rules.isFinishing());

        // Opening and leaving the rules does not complete the guide; only the start button does.
        assertFalse(CityManager.getService().isGuideComplete());
        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(CityManager.getService().isGuideComplete());
        nextStarted(guide, LOGIN);
        assertTrue(guide.isFinishing());
    }

    /** J1.4: the login refuses empty fields and a wrong password, and signs in with the right one. */
    @Test
    public void j1_4_login() throws Exception {
        // Marks the guide complete so that the launch screen opens the login directly.
        CityManager.getService().notifyGuideComplete();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity login = open(nextStarted(launch, LOGIN));
        EditText account = login.findViewById(R.id.login_account);
        EditText password = login.findViewById(R.id.login_password);

        // Both fields are empty, so the account is checked first; with only the account filled,
        // the password check gives the second message.
        login.findViewById(R.id.login_submit).performClick();
        assertEquals("Enter the account", ShadowToast.getTextOfLatestToast());
        account.setText("agent");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals("Enter the password", ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        login.findViewById(R.id.login_submit).performClick();
        idle();
        // The server refuses the wrong password, so the toast appears only after idle() lets the
        // response arrive.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // After a refused login, no screen is started and nobody is signed in.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);

        password.setText("agent123");
        login.findViewById(R.id.login_submit).performClick();
        idle();
        assertTrue(LoginManager.getInstance().isLoggedIn());
        // The user id is kept as a string, so the server's id 3 reads as "3".
        assertEquals("3", AccountManager.getInstance().getAccount().getUserId());
        assertEquals("Amy Agent", AccountManager.getInstance().getAccount().getName());
        // The stored account's password must not contain the typed text.
        assertFalse("the local copy keeps no plain password",
                AccountManager.getInstance().getAccount().getPassword().contains("agent123"));
        nextStarted(login, CITY_MAIN);
        assertTrue(login.isFinishing());
    }

    /** J1.5: a password is reset with a code sent to the phone; the agreement can be read. */
    @Test
    public void j1_5_resetPasswordAndAgreement() throws Exception {
        CityManager.getService().notifyGuideComplete();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity login = open(nextStarted(launch, LOGIN));

        login.findViewById(R.id.login_agreement).performClick();
        Activity agreement = open(nextStarted(login, "com.brinoza.business.account.view.agreement.AgreementActivity"));
        assertNotNull(agreement.findViewById(R.id.back));
        agreement.findViewById(R.id.back).performClick();
        assertTrue(agreement.isFinishing());

        login.findViewById(R.id.login_forget_password).performClick();
        Activity reset = open(nextStarted(login, "com.brinoza.business.account.view.resetpassword.ResetPasswordActivity"));
        reset.findViewById(R.id.reset_send_code).performClick();
        // With an empty phone number, the screen refuses to send a code.
        assertEquals("Enter the phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.reset_phone)).setText("13800000004");
        reset.findViewById(R.id.reset_send_code).performClick();
        idle();
        assertEquals("Code sent", ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.reset_code)).setText("000000".equals(server.lastCode("13800000004")) ? "111111" : "000000");
        ((EditText) reset.findViewById(R.id.reset_password)).setText("broker456");
        // The code typed just before is always different from the one the server last sent:
        // "111111" if that code was "000000", otherwise "000000". So this submit must fail.
        reset.findViewById(R.id.reset_submit).performClick();
        idle();
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.reset_code)).setText(server.lastCode("13800000004"));
        // The server's last code for this phone is now typed, so the reset succeeds with the
        // password typed earlier.
        reset.findViewById(R.id.reset_submit).performClick();
        idle();
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
        // After a successful reset, the reset screen closes and the login screen behind it stays
        // open.
        assertTrue(reset.isFinishing());

        ((EditText) login.findViewById(R.id.login_account)).setText("broker");
        ((EditText) login.findViewById(R.id.login_password)).setText("broker456");
        // The "broker" account signs in with the new password, which shows the reset changed the
        // server's record.
        login.findViewById(R.id.login_submit).performClick();
        idle();
        nextStarted(login, CITY_MAIN);
    }
}
