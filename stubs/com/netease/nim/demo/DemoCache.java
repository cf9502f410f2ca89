// Stand-in for com.netease.nim.demo.DemoCache (the NetEase IM demo's app-wide cache, a source
// module), because no registry serves it. Holds the application context and notification config.
package com.netease.nim.demo;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class DemoCache {

    private static Context context;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context context) {
        DemoCache.context = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
