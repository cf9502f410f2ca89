// Stand-in for the NetEase IM UIKit (a source module of the NIM demo, com.netease.nim.uikit), because
// no registry serves it. What the app adds to a chat session: the buttons of its input panel.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {

    public ArrayList<BaseAction> actions;
}
