// Stand-in for the NetEase IM UIKit (a source module of the NIM demo, com.netease.nim.uikit), because
// no registry serves it. The chat screen is P2PMessageActivity.
package com.netease.nim.uikit.api.wrapper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {

    /** The tip shown in place of a revoked message, naming the account that revoked it. */
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        // Ignores the message; the UIKit words the tip from its sender and session.
        String who = TextUtils.isEmpty(revokeAccount) ? "对方" : revokeAccount;
        return who + "撤回了一条消息";
    }
}
