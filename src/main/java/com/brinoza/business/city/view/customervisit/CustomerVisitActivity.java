/*
 * Hosts a CustomerVisitFragment built from the intent's "progressId", "customerName" and
 * "projectName" string extras.
 */
package com.brinoza.business.city.view.customervisit;

import app.module.city.business.view.customervisit.CustomerVisitFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 客户拜访
 */
public class CustomerVisitActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        // Missing extras are passed as null in this positional order.
        mFragment = CustomerVisitFragment.newInstance(getIntent().getStringExtra("progressId"),getIntent().getStringExtra("customerName"),getIntent().getStringExtra("projectName"));
	}

}
