package com.brinoza.business.city.view.reason;

import app.feature.reject.RejectFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

/**
 * 报备,首访预约驳回等原因页面
 */
public class ReasonActivity extends BaseBusinessActivity {

    @Override
    public void onBusinessCreate() {
        // Extras must be put under these exact keys, including "indentity"; any missing one
        // arrives as null.
        mFragment = RejectFragment.newInstance(getIntent().getStringExtra("indentity"),
                getIntent().getStringExtra("landingId"),
                getIntent().getStringExtra("preparationId"),
                getIntent().getStringExtra("status"));
    }
}
