/*
 * Hosts the main fragment and turns notification extras into navigation. Each onResume passes the
 * launching intent to handleNotificationIntent, which acts only when a message id is present: it
 * requests that message's details, then routes by the intent's type and falls back to
 * navigateBySubType for other types. The activity is also registered on the default EventBus from
 * onCreate to onDestroy, and a sticky UpgradeEvent opens the upgrade screen once.
 */
package com.brinoza.business.city.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.network.ApiClient;
import com.estate.business.city.view.main.MainFragment;
import account.service.AccountManager;
import com.estate.business.event.upgrade.UpgradeEvent;
import app.module.common.ui.activity.BaseFragmentActivity;
import core.mvp.ErrorConsumer;
import core.mvp.SuccessConsumer;
import core.net.ResponseMapper;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = MainFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the subscriber is sticky, registering here delivers an UpgradeEvent posted
        // before this activity existed straight to onUpgradeEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the onCreate registration so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the launching intent on every resume, and clears its message id once handled.
        handleNotificationIntent(getIntent());
        getIntent().removeExtra("messageId");
    }

    /**
     * 处理通知消息跳转页面
     */
    public final void handleNotificationIntent(Intent intent) {
        // Missing int extras default to 0, so an intent carrying only a message id goes to
        // navigateBySubType with subType 0, matches no case and navigates nowhere.
        String messageId = intent.getStringExtra("messageId");
        final int type = intent.getIntExtra("type", 0);
        int subType = intent.getIntExtra("subType", 0);
        final String commonId = intent.getStringExtra("commonId");
        final String state = intent.getStringExtra("state");
        // A null or empty message id skips both the request and all navigation, which is what
        // later resumes hit once onResume has removed the extra.
        if (!TextUtils.isEmpty(messageId)) {
            // The detail request is bound to this activity's lifecycle through RxLife, and its
            // result goes only to the generic consumers; navigation below does not wait for it.
            final String accountId = AccountManager.getInstance().getAccount().getUserId();
            ((ObservableLife) ApiClient.INSTANCE.getApi().getMessageDetail(accountId, "", messageId)
                    .map(new ResponseMapper<>())
                    .as(RxLife.as(this)))
                    .subscribe(new SuccessConsumer<>(), new ErrorConsumer());
            // Types 3 and 4 open fixed screens, and type 4 also passes 4 on to the notification
            // list; every other type defers to subType with commonId.
            switch (type) {
                case 3:
                    Router.startUri(new DefaultUriRequest(this, "/start_customer_record"));
                    break;
                case 4:
                    DefaultUriRequest routeBuilder = new DefaultUriRequest(this, "start_notification_list");
                    routeBuilder.putExtra("type", 4);
                    Router.startUri(routeBuilder);
                    break;
                default:
                    navigateBySubType(subType, commonId);
                    break;
            }
        }
    }

    /**
     * Maps a subtype to a router path and puts commonId under the key that target reads; for
     * example, subType 7 with commonId "p1" opens project details with projectId "p1". Subtypes 3
     * and 6 ignore commonId, and unknown values do nothing.
     */
    public void navigateBySubType(int subType, String commonId) {
        switch (subType) {
            case 1:
            case 7:
            case 8:
                DefaultUriRequest routeBuilder = new DefaultUriRequest(this, "/start_project_details");
                routeBuilder.putExtra("projectId", commonId);
                Router.startUri(routeBuilder);
                break;
            case 2://朋友圈动态评论
                DefaultUriRequest routeBuilder1 = new DefaultUriRequest(this, "/start_comment_moments");
                routeBuilder1.putExtra("id", commonId);
                routeBuilder1.putExtra("commentType", "0");
                Router.startUri(routeBuilder1);
                break;
            case 3:
                DefaultUriRequest routeBuilder3 = new DefaultUriRequest(this, "/start_moments");
                routeBuilder3.putExtra("isSingle", true);
                routeBuilder3.putExtra("type", 2);
                Router.startUri(routeBuilder3);
                break;
            case 4://跟进日志
                DefaultUriRequest routeBuilder4 = new DefaultUriRequest(this, "/start_customer_progress");
                routeBuilder4.putExtra("progressId", commonId);
                Router.startUri(routeBuilder4);
                break;
            case 5://红包详情
                DefaultUriRequest routeBuilder5 = new DefaultUriRequest(this, "/start_red_envelope_history_details");
                routeBuilder5.putExtra("redEnvelopeId", commonId);
                Router.startUri(routeBuilder5);
                break;
            case 6://特惠专场
                Router.startUri(new DefaultUriRequest(this, "/start_special_offers"));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpgradeEvent(UpgradeEvent upgradeEvent) {
        DefaultUriRequest routeBuilder = new DefaultUriRequest(this, "/start_upgrade");
        routeBuilder.putExtra("upgradeEvent", upgradeEvent);
        Router.startUri(routeBuilder);
        // Removing the sticky event stops a later registration from receiving it again, so the
        // upgrade screen opens once per event.
        EventBus.getDefault().removeStickyEvent(upgradeEvent);
    }
}
