/*
 * Hosts an ImportCustomerFragment, created with no arguments and stored in the inherited mFragment
 * field.
 */
package com.brinoza.business.city.view.importcustomer;

import app.module.city.business.view.importcustomer.ImportCustomerFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 导入客户
 */
public class ImportCustomerActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        mFragment = ImportCustomerFragment.newInstance();
	}

}
