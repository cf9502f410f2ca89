/*
 * Hosts a HouseTypeDetailsFragment built from the intent's "id" string extra.
 */
package com.brinoza.business.city.view.housetypedetails;

import app.module.city.business.view.housetypedetails.HouseTypeDetailsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 户型详情
 */
public class HouseTypeDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // If the sender omitted "id", newInstance receives null.
        mFragment = HouseTypeDetailsFragment.newInstance(getIntent().getStringExtra("id"));
    }
}
