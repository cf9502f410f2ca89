/*
 * Sets mFragment to a WeChatNumberFragment built from the intent's "number" string, which is null
 * if the caller did not supply it.
 */
package com.brinoza.business.city.view.wechatnumber;

import app.modules.business.city.view.wechatnumber.WeChatNumberFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class WeChatNumberActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = WeChatNumberFragment.newInstance(getIntent().getStringExtra("number"));
    }
}
