/*
 * Sets mFragment to a WeChatBindFragment built from the intent's "json" string and its "isBind"
 * flag, which defaults to false when absent.
 */
package com.brinoza.business.city.view.wechatbind;

import app.modules.business.city.view.wechatbind.WeChatBindFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class WeChatBindActivity extends BaseFragmentActivity {


    @Override
    public void onBusinessCreate() {
        mFragment = WeChatBindFragment.newInstance(getIntent().getStringExtra("json"), getIntent().getBooleanExtra("isBind", false));
    }
}
