/*
 * Opens StoreFragment for one store, built from the launching intent's string extras and left in
 * mFragment.
 */
package com.brinoza.business.city.view.clockin;

import app.module.common.ui.activity.BaseFragmentActivity;
import app.store.ui.StoreFragment;

/**
 * 门店打卡
 */
public class ClockInActivity extends BaseFragmentActivity {

    /**
     * Any extra that is absent is passed on as null.
     */
    @Override
    public void onBusinessCreate() {
        // The extras MerchantDetailFragment.showInfo passes: the store id, its name, its front
        // photo under "url" and its "longitude,latitude" location.
        mFragment = StoreFragment.newInstance(getIntent().getStringExtra("storeId"), getIntent().getStringExtra("name"),
                getIntent().getStringExtra("url"), getIntent().getStringExtra("location"));
    }
}
