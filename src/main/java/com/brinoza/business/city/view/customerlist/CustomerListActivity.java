/*
 * Shows CustomerListFragment, built from the launching intent's tab position and five string
 * extras read under their keys as given. A string extra that is absent goes on as null, and the
 * position defaults to 0.
 */
package com.brinoza.business.city.view.customerlist;

import app.customer.CustomerListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 客户列表
 */
public class CustomerListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // A caller without extras opens the first tab with no filter.
        mFragment = CustomerListFragment.newInstance(getIntent().getIntExtra("position", 0), getIntent().getStringExtra("type"), getIntent().getStringExtra("start"), getIntent().getStringExtra("end"), getIntent().getStringExtra("indentity"), getIntent().getStringExtra("id"));
    }

}
