/*
 * Hosts a DeviceListFragment, created with no arguments and stored in the inherited mFragment
 * field.
 */
package com.brinoza.business.city.view.devicelist;

import app.module.city.business.view.devicelist.DeviceListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 设备列表
 */
public class DeviceListActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        mFragment = DeviceListFragment.newInstance();
	}

}
