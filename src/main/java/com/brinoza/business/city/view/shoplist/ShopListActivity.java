/*
 * Puts a new ShopListFragment into mFragment in onBusinessCreate; the intent's extras are not
 * read.
 */
package com.brinoza.business.city.view.shoplist;

import app.modules.business.city.view.shoplist.ShopListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ShopListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = ShopListFragment.newInstance();
    }
}
