/*
 * Hosts the ProjectListFragment from app.project.list3, which is created without any arguments
 * from the intent.
 */
package com.brinoza.business.city.view.customerrecord;

import app.project.list3.ProjectListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 客户报备列表
 */
public class CustomerRecordActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
	    mFragment = ProjectListFragment.newInstance();
	}

}
