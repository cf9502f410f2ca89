package com.brinoza.business.city.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.IOException;

import account.db.AccountDatabase;
import account.model.AccountApi;
import account.network.AccountApiHolder;
import app.model.ApiService;
import app.network.ApiClient;
import core.network.ApiFactory;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/**
 * Shared set-up of the start-up tests: one stand-in server per test class loader, the app's
 * network clients pointed at it, requests run in place of the io threads, and helpers that follow
 * the intents the app starts.
 */
final class StartTestSupport {

    static final String CITY_MAIN = "com.brinoza.business.city.view.main.MainActivity";
    static final String LOGIN = "com.brinoza.business.account.view.main.MainActivity";

    private static StandInServer server;

    private StartTestSupport() {
    }

    static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = new StandInServer();
            System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.start());
        }
        return server;
    }

    /** Called before each test: the server, fresh clients, no state left from an earlier test. */
    static StandInServer setUp() throws IOException {
        StandInServer s = server();
        // The clients read the server address once, at their first use, which may have been in
        // another test class with another server: build them again with the same base URLs.
        ApiClient.INSTANCE.api = ApiFactory.create(ApiService.class, "http://app-server.example:88/portal/app/v2/");
        AccountApiHolder.INSTANCE.api = ApiFactory.create(AccountApi.class, "http://server.example:88/api/app/v2/");
        // The database helper keeps the application of the test that opened it first.
        AccountDatabase.instance = null;
        EventBus.getDefault().removeAllStickyEvents();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return s;
    }

    static void tearDown() {
        RxJavaPlugins.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that activity started; its class must be the one named. */
    static Intent nextStarted(Activity activity, String className) {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started, expected " + className, intent);
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    /** Builds and shows the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
