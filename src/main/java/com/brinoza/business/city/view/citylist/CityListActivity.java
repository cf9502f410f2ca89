/*
 * Hosts a CityListFragment seeded with the intent's "city" string extra.
 */
package com.brinoza.business.city.view.citylist;

import app.module.city.business.view.citylist.CityListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 选择城市
 */
public class CityListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // A missing "city" extra is forwarded as null.
        mFragment = CityListFragment.newInstance(getIntent().getStringExtra("city"));
    }
}
