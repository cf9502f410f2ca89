/*
 * Hosts a StoreListFragment configured from three intent extras and stored in the inherited
 * mFragment field.
 */
package com.brinoza.business.city.view.brokerlist;

import app.store.list.StoreListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 经纪人列表
 */
public class BrokerListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // "isInputId" defaults to false when missing; the key "indentity" is read as spelled, so
        // senders must use that exact name.
        mFragment = StoreListFragment.newInstance(getIntent().getBooleanExtra("isInputId",false),getIntent().getStringExtra("indentity"),getIntent().getStringExtra("id"));
    }
}
