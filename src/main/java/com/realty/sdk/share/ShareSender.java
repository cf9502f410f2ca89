/*
 * Routes link shares through PayLauncher.shareWithApp, picking QQ or Qzone by package name.
 */
package com.realty.sdk.share;

import android.app.Activity;

import common.util.PayLauncher;

import java.util.List;

/**
 * Shares links to QQ and Qzone through their apps; image URLs are not attached.
 */
public class ShareSender {

    /**
     * Null as the image makes shareWithApp send a text/plain intent, with title, content and link
     * joined on separate lines.
     */
    public static boolean sendLink(Activity activity, String title, String content, String link, String iconUrl) {
        return PayLauncher.shareWithApp(activity, "com.tencent.mobileqq", title, content, link, null);
    }

    /**
     * Same as sendLink, except that the target package is Qzone.
     */
    public static boolean sendLinks(Activity activity, String title, String content, String link, List<String> imageUrls) {
        return PayLauncher.shareWithApp(activity, "com.qzone", title, content, link, null);
    }
}
