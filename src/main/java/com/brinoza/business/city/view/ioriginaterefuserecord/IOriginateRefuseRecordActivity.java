/*
 * Shows the message tab fragment, passing the launching intent's "isNotification" flag, which is
 * false when the caller leaves it out.
 */
package com.brinoza.business.city.view.ioriginaterefuserecord;

import app.ui.message.MessageTabFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class IOriginateRefuseRecordActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = MessageTabFragment.newInstance(getIntent().getBooleanExtra("isNotification", false));
    }
}
