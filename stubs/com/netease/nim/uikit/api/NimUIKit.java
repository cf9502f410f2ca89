// Stand-in for the NetEase IM UIKit (a source module of the NIM demo, com.netease.nim.uikit), because
// no registry serves it. No chat UI: session calls do nothing.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.util.Log;

public final class NimUIKit {

    private static final String TAG = "NimUIKit";

    private NimUIKit() {
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    /** Would open the one-to-one chat with account; the third argument is the name shown. */
    public static void startP2PSession(Context context, String account, String name) {
        Log.i(TAG, "startP2PSession " + account);
    }
}
