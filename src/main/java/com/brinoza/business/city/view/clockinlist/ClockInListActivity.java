/*
 * Hosts a ClockInListFragment, created without arguments and assigned to the inherited mFragment
 * field.
 */
package com.brinoza.business.city.view.clockinlist;

import app.module.city.business.view.clockinlist.ClockInListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 打卡列表
 */
public class ClockInListActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        mFragment = ClockInListFragment.newInstance();
	}

}
