// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk), because no registry serves it.
// NIMClient hands out StandInMsgService for it, which keeps this device's messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    int getTotalUnreadCount();

    /** The conversations, the most recent first. */
    List<RecentContact> queryRecentContactsBlock();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);
}
