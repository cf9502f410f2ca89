/*
 * Sets mFragment to a MerchantDetailFragment built from the intent's "id" and "identity" strings,
 * in that order; an absent extra arrives as null.
 */
package com.brinoza.business.city.view.storedetails;

import app.main.ui.MerchantDetailFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class StoreDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = MerchantDetailFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getStringExtra("identity"));
    }
}
