/*
 * Hosts a CustomerAddFragment built from the intent's "customerId" string extra.
 */
package com.brinoza.business.city.view.customeradd;

import app.module.city.business.view.customeradd.CustomerAddFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 客户管理-客户添加
 */
public class CustomerAddActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        // If the sender put no "customerId", null is passed.
        mFragment = CustomerAddFragment.newInstance(getIntent().getStringExtra("customerId"));
	}

}
