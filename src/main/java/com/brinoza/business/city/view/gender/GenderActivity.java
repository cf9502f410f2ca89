/*
 * Hosts a GenderFragment, created with no arguments, as the inherited mFragment.
 */
package com.brinoza.business.city.view.gender;

import app.module.city.business.view.gender.GenderFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 性别
 */
public class GenderActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        mFragment = GenderFragment.newInstance();
	}

}
