// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk), because no registry serves it.
// One conversation of the recent-contacts list: the other side, its last message and the unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {

    String getContactId();

    SessionTypeEnum getSessionType();

    /** The last message's text. */
    String getContent();

    int getUnreadCount();
}
