// Stand-in for the NetEase IM UIKit (a source module of the NIM demo, com.netease.nim.uikit), because
// no registry serves it. The chat screen is P2PMessageActivity.
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Implements no lookups; the UIKit provider returns cached user info and notifier names.
 */
public class NimUserInfoProvider implements UserInfoProvider {

    private final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }
}
