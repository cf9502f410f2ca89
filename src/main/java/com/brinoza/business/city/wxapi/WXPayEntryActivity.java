/*
 * On creation and on each new intent, the intent goes to the WeChat API from PayLauncher with this
 * Activity as handler. A pay response is posted on the default EventBus as a WeChatPayEvent
 * carrying errCode. The Activity finishes either way.
 */
package com.brinoza.business.city.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import common.util.PayLauncher;
import common.wechat.WeChatPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay callback: after a payment the WeChat app opens this Activity (the SDK looks for it
 * in {@code <applicationId>.wxapi}), and its result goes to the screen that paid as a
 * WeChatPayEvent. It shows nothing and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest callback for any later read.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // When the API does not handle the intent, no onResp call follows, so finishing here keeps
        // the Activity from staying open.
        if (!PayLauncher.getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeChatPayEvent(resp.errCode));
        }
        finish();
    }
}
