/*
 * Builds the options object that the NetEase IM SDK is started with. getSDKOptions fills an
 * SDKOptions with the storage path, thumbnail size, user-info provider, notifier customization and
 * read-receipt flags. It then attaches a status-bar notification config and a mix-push config
 * built by the private helpers. Building the notification config also stores it in DemoCache, so
 * every call to getSDKOptions has that side effect. getAppCacheDir picks the storage root and
 * falls back to a package-named folder under external storage.
 */
package com.brinoza.business.city.im;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.brinoza.business.city.view.main.MainActivity;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.ColorRes;
import app.DrawableIds;

import java.io.IOException;

/**
 * @describe：云信SDK的OPTION
 */
public class NimSDKOptionConfig {
    /**
     * Each call creates a fresh SDKOptions and rebuilds both sub-configs; the notification config
     * is stored in DemoCache again each time.
     */
    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = "YOUR_NIM_APP_KEY";
        initStatusBarNotificationConfig(options);
        // The SDK keeps its files in a "nim" folder under the chosen cache root, giving
        // "<cacheRoot>/nim".
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        options.preloadAttach = true;
        // Thumbnail size comes from the message view holder's maximum image edge, so generated
        // thumbnails match the size the chat list draws.
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        // The provider takes its context from DemoCache rather than from the context argument.
        options.userInfoProvider = new NimUserInfoProvider(DemoCache.getContext());
        options.messageNotifierCustomization = messageNotifierCustomization;
        options.sessionReadAck = true;
        options.animatedImageThumbnailEnabled = true;
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;
        options.enableTeamMsgAck = true;
        options.shouldConsiderRevokedMessageUnreadCount = true;
        options.mixPushConfig = buildMixPushConfig();
        options.loginCustomTag = "登录自定义字段";
        options.useXLog = false;
        options.notifyStickTopSession = true;
        return options;
    }

    /**
     * Returns the canonical path of the app's external cache directory when there is one. If
     * getExternalCacheDir returns null, or resolving the canonical path throws IOException (which
     * is only printed), the value stays null. The method then falls through to the fallback.
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // isEmpty covers both the null left by a failed lookup and an empty path.
        if(TextUtils.isEmpty(storageRootPath)) {
            // Like the user-info provider, the fallback reads the package name from DemoCache's
            // context, not the argument.
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName();
        }
        return storageRootPath;
    }


    private static void initStatusBarNotificationConfig(SDKOptions options) {
        options.statusBarNotificationConfig = loadStatusBarNotificationConfig();
    }


    /**
     * Tapping a notification opens MainActivity, and notifications are folded together.
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        config.notificationSmallIconId = DrawableIds.ic_notification_small;
        // The colour resource is resolved through DemoCache's context.
        config.notificationColor = DemoCache.getContext().getResources().getColor(ColorRes.notificationColor);
        config.notificationFolded = true;
        config.notificationFoldStyle = NotificationFoldStyle.ALL;
        config.downTimeEnableNotification = true;
        config.ledARGB = Color.GREEN;
        // The LED blinks green, 1000 ms on and 1500 ms off.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        // This side effect shares the config with other code through DemoCache.
        DemoCache.setNotificationConfig(config);
        return config;
    }

    /**
     * Only the revoke tip is customized; the notify-content and ticker hooks return null.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null;
        }

        @Override
        public String makeRevokeMsgTip(String s, IMMessage imMessage) {
            // The callback gives the nick first, but getRevokeTipContent takes the message first
            // and the nick second.
            return MessageRevokeTip.getRevokeTipContent(imMessage, s);
        }
    };

    /**
     * Builds one push config carrying app ids, keys and certificate names for each vendor push
     * channel.
     */
    private static MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "XMCertificateSojourn";
        config.hwAppId = "YOUR_HUAWEI_APP_ID";
        config.hwCertificateName = "HWCertificateSojourn";
        config.vivoCertificateName = "VivoCertificateSojourn";
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "OppoCertificateSojourn";
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "FlymeCertificateSojourn";
        return config;
    }
}
