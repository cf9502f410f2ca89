/*
 * Puts a new ShopAddListFragment into mFragment in onBusinessCreate; the intent's extras are not
 * read.
 */
package com.brinoza.business.city.view.shopaddlist;

import app.modules.business.city.view.shopaddlist.ShopAddListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ShopAddListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = ShopAddListFragment.newInstance();
    }
}
