/*
 * Hosts a CommissionListFragment built from the intent's "infoId" string extra, which is null if
 * absent.
 */
package com.brinoza.business.city.view.commissionlist;

import app.commission.list.CommissionListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 佣金明细
 */
public class CommissionListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = CommissionListFragment.newInstance(getIntent().getStringExtra("infoId"));
    }
}
