/*
 * A chat input action for quick phrases. onClick opens the phrase selector with request code 114,
 * passed through makeRequestCode. On an OK result, onActivityResult sends the returned "content"
 * string as a text message in the current session.
 */
package com.brinoza.business.city.im;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.DrawableIds;
import app.StringRes;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * @描述:常用语
 */
public class UsefulAction extends BaseAction {
    public UsefulAction() {
        super(DrawableIds.ic_action_useful, StringRes.action_useful);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 114 is turned into a message.
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            IMMessage textMessage = MessageBuilder.createTextMessage(getAccount(), getSessionType(), data.getStringExtra("content"));
            sendMessage(textMessage);
        }
    }

    @Override
    public void onClick() {
        DefaultUriRequest routeBuilder = new DefaultUriRequest(getActivity(), "/start_useful_expressions_select");
        routeBuilder.activityRequestCode(makeRequestCode(114));
        Router.startUri(routeBuilder);
    }
}
