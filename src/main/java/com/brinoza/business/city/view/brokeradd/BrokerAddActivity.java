package com.brinoza.business.city.view.brokeradd;

import g.i.a.b.q.company.StoreFormFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * Hosts a StoreFormFragment built from the isEdited extra, false when absent, and the id extra,
 * null when absent.
 */
public class BrokerAddActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = StoreFormFragment.newInstance(getIntent().getBooleanExtra("isEdited",false),getIntent().getStringExtra("id"));
    }
}
