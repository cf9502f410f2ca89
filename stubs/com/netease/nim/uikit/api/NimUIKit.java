// Stand-in for the NetEase IM UIKit (a source module of the NIM demo, com.netease.nim.uikit), because
// no registry serves it. The chat screen is P2PMessageActivity; the messages live in the SDK's
// stand-in message service.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

public final class NimUIKit {

    private static final String TAG = "NimUIKit";

    private static SessionCustomization commonP2PSessionCustomization;

    private NimUIKit() {
    }

    /**
     * Only logs; the UIKit's logout also clears its data caches.
     */
    public static void logout() {
        Log.i(TAG, "logout");
    }

    /** Opens the one-to-one chat with account; the third argument is the name shown. */
    public static void startP2PSession(Context context, String account, String name) {
        Intent intent = new Intent(context, P2PMessageActivity.class).putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The buttons every one-to-one chat shows. */
    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }
}
