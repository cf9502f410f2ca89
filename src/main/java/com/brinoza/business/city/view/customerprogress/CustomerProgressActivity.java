/*
 * Hosts a VisitDetailFragment built from four id string extras and a boolean flag.
 */
package com.brinoza.business.city.view.customerprogress;

import app.trade.detail.VisitDetailFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 客户进度
 */
public class CustomerProgressActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        // "isShowButton" defaults to true when absent, while each missing id extra is passed as
        // null.
        mFragment = VisitDetailFragment.newInstance(getIntent().getStringExtra("progressId"),getIntent().getStringExtra("customerId"),getIntent().getStringExtra("landingId"),getIntent().getStringExtra("preparationId"),getIntent().getBooleanExtra("isShowButton",true));
	}

}
