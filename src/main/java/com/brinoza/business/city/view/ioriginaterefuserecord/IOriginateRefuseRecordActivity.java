package com.brinoza.business.city.view.ioriginaterefuserecord;

import app.ui.message.MessageTabFragment;
import com.estate.framework.base.ui.BaseActivity;

public class IOriginateRefuseRecordActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // Opens the message tabs, with "isNotification" defaulting to false when absent.
        mFragment = MessageTabFragment.newInstance(getIntent().getBooleanExtra("isNotification", false));
    }
}
