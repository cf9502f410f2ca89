/*
 * Targets QQ by package name through PayLauncher.shareWithApp, which returns false when no
 * installed app answers the share intent, for example when QQ is missing.
 */
package com.realty.sdk.qq;

import android.app.Activity;

import common.util.PayLauncher;

/**
 * Shares a local image with its text and link to QQ through the QQ app.
 */
public class QqShareSender {

    public static boolean sendFile(Activity activity, String title, String content, String link, String imagePath) {
        return PayLauncher.shareWithApp(activity, "com.tencent.mobileqq", title, content, link, imagePath);
    }
}
