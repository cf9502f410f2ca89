/*
 * Activity that builds a RejectFragment from four string extras, each null if the caller did not
 * send it.
 */
package com.brinoza.business.city.view.reason;

import app.feature.reject.RejectFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 报备,首访预约驳回等原因页面
 */
public class ReasonActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // The key is spelled indentity, so callers must put the extra under that exact name.
        mFragment = RejectFragment.newInstance(getIntent().getStringExtra("indentity"),
                getIntent().getStringExtra("landingId"),
                getIntent().getStringExtra("preparationId"),
                getIntent().getStringExtra("status"));
    }
}
