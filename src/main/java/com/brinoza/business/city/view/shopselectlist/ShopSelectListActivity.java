/*
 * Puts a new ShopSelectListFragment into mFragment in onBusinessCreate; nothing is taken from the
 * launching intent.
 */
package com.brinoza.business.city.view.shopselectlist;

import app.modules.business.city.view.shopselectlist.ShopSelectListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ShopSelectListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = ShopSelectListFragment.newInstance();
    }
}
