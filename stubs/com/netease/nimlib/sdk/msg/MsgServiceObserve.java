// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk), because no registry serves it.
// NIMClient hands out StandInMsgService for it, which tells its observers of arriving messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
