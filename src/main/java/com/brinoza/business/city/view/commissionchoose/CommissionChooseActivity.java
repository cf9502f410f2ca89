/*
 * Hosts a CommissionChooseFragment built from the "projectId", "currentDate" and "agentId" string
 * extras.
 */
package com.brinoza.business.city.view.commissionchoose;

import app.module.city.business.view.commissionchoose.CommissionChooseFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 佣金明细-项目选择
 */
public class CommissionChooseActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // Any omitted extra is passed to newInstance as null, in this positional order.
        mFragment = CommissionChooseFragment.newInstance(getIntent().getStringExtra("projectId"),getIntent().getStringExtra("currentDate"), getIntent().getStringExtra("agentId"));
    }
}
