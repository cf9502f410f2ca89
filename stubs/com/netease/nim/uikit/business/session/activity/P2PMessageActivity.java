// Stand-in for the NetEase IM UIKit (a source module of the NIM demo, com.netease.nim.uikit), because
// no registry serves it. The one-to-one chat with the "account" extra: its messages, oldest first,
// and a button for each action of the common session customization. An action sends through this
// screen, and the result of a screen an action opened goes back to that action.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.msg.StandInMsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends Activity implements ModuleProxy {

    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private final List<BaseAction> actions = new ArrayList<>();
    private LinearLayout messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(account);
        StandInMsgService.get().clearUnreadCount(account, SessionTypeEnum.P2P);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(account);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout actionBar = new LinearLayout(this);
        SessionCustomization customization = NimUIKit.getCommonP2PSessionCustomization();
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        Container container = new Container(this, account, SessionTypeEnum.P2P, this);
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            Button button = new Button(this);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> action.onClick());
            actionBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(actionBar);
        setContentView(root);
        // Messages are loaded only here and after each send; unlike the UIKit chat screen, which
        // observes incoming messages, one received while this screen is open shows only once it is
        // created again.
        showMessages();
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        StandInMsgService.get().send(message);
        showMessages();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BaseAction.makeRequestCode keeps the action's index + 1 above the low 8 bits.
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    private void showMessages() {
        messageList.removeAllViews();
        for (StandInMsgService.Entry entry : StandInMsgService.get().messages(account)) {
            TextView text = new TextView(this);
            text.setText(StandInMsgService.text(entry.message));
            // Received messages on the left, sent ones on the right.
            text.setGravity(entry.incoming ? Gravity.START : Gravity.END);
            text.setPadding(24, 12, 24, 12);
            messageList.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
