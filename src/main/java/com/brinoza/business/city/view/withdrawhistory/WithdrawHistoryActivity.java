/*
 * Assigns a new WithdrawHistoryFragment to mFragment in onBusinessCreate, taking no arguments from
 * the intent.
 */
package com.brinoza.business.city.view.withdrawhistory;

import app.modules.business.city.view.withdrawhistory.WithdrawHistoryFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class WithdrawHistoryActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = WithdrawHistoryFragment.newInstance();
    }
}
