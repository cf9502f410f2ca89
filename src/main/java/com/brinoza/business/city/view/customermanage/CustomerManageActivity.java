/*
 * Hosts a CustomerManageFragment built from the intent's "customerId" string extra.
 */
package com.brinoza.business.city.view.customermanage;

import app.module.city.business.view.customermanage.CustomerManageFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 客户管理
 */
public class CustomerManageActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        // If the sender put no "customerId", null is passed.
        mFragment = CustomerManageFragment.newInstance(getIntent().getStringExtra("customerId"));
	}

}
