/*
 * Sets mFragment to a StoreEditFragment built from the intent's "id" string, which is null when
 * the caller supplies none.
 */
package com.brinoza.business.city.view.storeadd;

import app.store.upload.StoreEditFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class StoreAddActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = StoreEditFragment.newInstance(getIntent().getStringExtra("id"));
    }
}
