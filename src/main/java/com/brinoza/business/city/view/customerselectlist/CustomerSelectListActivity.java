/*
 * Hosts a CustomerSelectListFragment configured by a single boolean extra.
 */
package com.brinoza.business.city.view.customerselectlist;

import app.module.city.business.view.customerselectlist.CustomerSelectListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 我的客户-选择列表
 */
public class CustomerSelectListActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        // "isSingle" defaults to true, so a sender must put false explicitly to change it.
        mFragment = CustomerSelectListFragment.newInstance(getIntent().getBooleanExtra("isSingle",true));
	}

}
