/*
 * Runs once when the process starts and wires up the shared services before any screen opens.
 * onCreate registers the application context, starts the router, and adds the route tables and
 * service implementations. It then sets up Fresco, the IM cache and the one-to-one chat actions,
 * and last reads the bundled config. getConfig hands that config to callers and returns null when
 * it could not be read.
 */
package com.brinoza.business.city;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.brinoza.business.city.im.PictureAction;
import com.brinoza.business.city.im.ProjectAction;
import com.brinoza.business.city.im.UsefulAction;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import account.router.AccountServiceImpl;
import account.service.AccountService;
import app.account.service.LoginServiceImpl;
import app.config.AppConfig;
import app.config.ConfigLoader;
import app.core.module.account.api.LoginService;
import app.route.AccountRoutes;
import app.route.ChatRoutes;
import app.route.CityRoutes;
import app.route.UpgradeRoutes;
import app.service.MainService;
import app.service.impl.MainServiceImpl;
import chat.recent.RecentContactsFragment;
import chat.service.ChatService;

/**
 * Start-up of the app: the router with its route tables and services, Fresco, the IM cache, the
 * chat actions and the bundled config.
 */
public class CityApplication extends Application {

    /**
     * Log tag for the config read failure.
     */
    private static final String TAG = "CityApplication";

    /**
     * Set once in onCreate; stays null when ConfigLoader throws an IOException.
     */
    private AppConfig config;

    @Override
    public void onCreate() {
        super.onCreate();
        // The "/application" service is read by preferences, the account database and the
        // network sources.
        ServiceLoader.putInstance(Context.class, "/application", this);
        // The router starts after the context is registered. The four route tables are then added
        // by name as non-singleton IUriAnnotationInit classes.
        Router.init(new DefaultRootUriHandler(this));
        ServiceLoader.put(IUriAnnotationInit.class, "CityRoutes", CityRoutes.class, false);
        ServiceLoader.put(IUriAnnotationInit.class, "AccountRoutes", AccountRoutes.class, false);
        ServiceLoader.put(IUriAnnotationInit.class, "UpgradeRoutes", UpgradeRoutes.class, false);
        ServiceLoader.put(IUriAnnotationInit.class, "ChatRoutes", ChatRoutes.class, false);
        // The @RouterService classes, one instance each.
        ServiceLoader.put(MainService.class, "/main", MainServiceImpl.class, true);
        ServiceLoader.put(AccountService.class, "/account", AccountServiceImpl.class, true);
        ServiceLoader.put(LoginService.class, "/login", LoginServiceImpl.class, true);
        // The chat module's page of the message tab, a new one each time.
        ServiceLoader.put(ChatService.class, "/start_recent_contacts", RecentContactsFragment.class, false);

        // Fresco must be initialized before any Drawee view is inflated, so it runs here, ahead of
        // every screen.
        Fresco.initialize(this);
        DemoCache.setContext(this);
        // A chat's input panel sends pictures, projects and useful expressions.
        SessionCustomization chat = new SessionCustomization();
        // Arrays.asList is fixed-size; the ArrayList copy lets the actions list be changed later.
        chat.actions = new ArrayList<>(Arrays.asList(new PictureAction(), new ProjectAction(), new UsefulAction()));
        // Applies to one-to-one sessions only.
        NimUIKit.setCommonP2PSessionCustomization(chat);
        // A missing or unreadable config asset does not stop start-up; the error is only logged.
        try {
            config = ConfigLoader.loadConfig(this);
        } catch (IOException e) {
            Log.e(TAG, "cannot read the config asset", e);
        }
    }

    public AppConfig getConfig() {
        return config;
    }
}
