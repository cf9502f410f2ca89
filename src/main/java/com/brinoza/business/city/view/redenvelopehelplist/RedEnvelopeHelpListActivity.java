/*
 * Activity that builds a RedEnvelopeHelpListFragment for the redEnvelopeId extra; a missing extra
 * passes null.
 */
package com.brinoza.business.city.view.redenvelopehelplist;

import app.modules.business.city.view.helplist.RedEnvelopeHelpListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 助力列表
 */
public class RedEnvelopeHelpListActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = RedEnvelopeHelpListFragment.newInstance(getIntent().getStringExtra("redEnvelopeId"));
    }
}
