/*
 * Assigns a new WeChatBindStatusFragment to mFragment in onBusinessCreate; no extras are read from
 * the intent.
 */
package com.brinoza.business.city.view.wechatbindstatus;

import app.modules.business.city.view.wechatbindstatus.WeChatBindStatusFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class WeChatBindStatusActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = WeChatBindStatusFragment.newInstance();
    }
}
