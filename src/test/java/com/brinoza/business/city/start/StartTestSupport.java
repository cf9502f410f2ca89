package com.brinoza.business.city.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brinoza.business.city.view.launch.LaunchActivity;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.db.AccountDatabase;
import account.model.AccountApi;
import account.network.AccountApiHolder;
import app.R;
import app.model.ApiService;
import app.network.ApiClient;
import app.service.CityManager;
import common.http.BaseResponse;
import common.util.PayLauncher;
import core.net.ResponseMapper;
import core.network.ApiFactory;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/**
 * Shared set-up of the app's tests: a stand-in server from the seed for each test, the app's
 * network clients pointed at it, requests run in place of the io threads, and helpers that follow
 * the intents the app starts, from the launcher and the login to the screen a route opens.
 */
public final class StartTestSupport {

    public static final String CITY_MAIN = "com.brinoza.business.city.view.main.MainActivity";
    public static final String LOGIN = "com.brinoza.business.account.view.main.MainActivity";

    private static StandInServer server;

    private StartTestSupport() {
    }

    /** A new server from the seed's state, whatever the tests before this one changed. */
    public static synchronized StandInServer server() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new StandInServer();
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.start());
        return server;
    }

    /** Called before each test: the server, fresh clients, no state left from an earlier test. */
    public static StandInServer setUp() throws IOException {
        StandInServer s = server();
        // The clients read the server address once, at their first use, which was in an earlier
        // test with another server: build them again with the same base URLs.
        ApiClient.INSTANCE.api = ApiFactory.create(ApiService.class, "https://app-server.example:88/portal/app/v2/");
        AccountApiHolder.INSTANCE.api = ApiFactory.create(AccountApi.class, "https://server.example:88/api/app/v2/");
        // The database helper keeps the application of the test that opened it first.
        AccountDatabase.instance = null;
        EventBus.getDefault().removeAllStickyEvents();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return s;
    }

    /**
     * Called after each test. The screens a test opens are never destroyed, so their EventBus
     * subscriptions would outlive it and take the events of later tests (a main screen left behind
     * takes the sticky upgrade event): unregisters them as their onDestroy would. The app's own
     * WeChat API is put back.
     */
    @SuppressWarnings("unchecked")
    public static void tearDown() {
        RxJavaPlugins.reset();
        try {
            wechatApi(null);
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) field.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat can't run here: what the app hands to its SDK goes to the returned list, until
     * tearDown.
     */
    public static List<BaseReq> recordWechat() throws ReflectiveOperationException {
        List<BaseReq> sent = new ArrayList<>();
        wechatApi(Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == int.class ? 0 : null;
                }));
        return sent;
    }

    /** Puts the WeChat API the app's PayLauncher uses in place (null: its own again). */
    public static void wechatApi(Object api) throws ReflectiveOperationException {
        Field field = PayLauncher.class.getDeclaredField("api");
        field.setAccessible(true);
        field.set(null, api);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that activity started; its class must be the one named. */
    public static Intent nextStarted(Activity activity, String className) {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started, expected " + className, intent);
        assertEquals(className, intent.getComponent().getClassName());
        return intent;
    }

    /** Builds and shows the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Goes from the launcher through the login as that user, and returns the main screen. */
    public static FragmentActivity signIn(String user, String password) throws Exception {
        CityManager.getService().notifyGuideComplete();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity login = open(nextStarted(launch, LOGIN));
        ((EditText) login.findViewById(R.id.login_account)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        idle();
        return open(nextStarted(login, CITY_MAIN));
    }

    /** Selects the main screen's tab and returns its fragment, laid out. */
    public static Fragment mainTab(FragmentActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getTabAt(index).select();
        idle();
        layout(main);
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag("main_tab_" + index);
    }

    /** Opens the path from the activity as a caller without extras does, and shows its screen. */
    public static <T extends Activity> T openRoute(Activity from, String path) throws ClassNotFoundException {
        Router.startUri(from, path);
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen for " + path, intent);
        T activity = open(intent);
        layout(activity);
        return activity;
    }

    /** Lays the screen out as a frame would, so that lists bind their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1440);
        idle();
    }

    /** Whether a TextView under view shows the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The first TextView (or Button) under view that shows the text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the path from the activity with the extras, as its caller does, and returns the intent. */
    public static Intent request(Activity from, String path, Object... extras) {
        DefaultUriRequest request = new DefaultUriRequest(from, path);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                request.putExtra((String) extras[i], (Integer) value);
            } else if (value instanceof Boolean) {
                request.putExtra((String) extras[i], (Boolean) value);
            } else {
                request.putExtra((String) extras[i], (String) value);
            }
        }
        Router.startUri(request);
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen for " + path, intent);
        return intent;
    }

    /** Clicks the view showing the text, or the row or cell that holds it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first view of the type under view, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The data of the server's answer to the call, read as the app's mapper reads it. */
    public static <T> T data(Observable<BaseResponse<T>> call) {
        return call.map(new ResponseMapper<>()).blockingFirst();
    }
}
