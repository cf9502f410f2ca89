/*
 * Puts a new ShopHotListFragment into mFragment in onBusinessCreate; the intent's extras are not
 * read.
 */
package com.brinoza.business.city.view.shophotlist;

import app.modules.business.city.view.shophotlist.ShopHotListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ShopHotListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = ShopHotListFragment.newInstance();
    }
}
