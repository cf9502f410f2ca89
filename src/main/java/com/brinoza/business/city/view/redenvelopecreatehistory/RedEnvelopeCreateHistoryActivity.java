/*
 * Activity that stores a new RedEnvelopeListFragment, built without arguments, in mFragment when
 * onBusinessCreate runs.
 */
package com.brinoza.business.city.view.redenvelopecreatehistory;

import app.envelope.list.RedEnvelopeListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 红包生成记录
 */
public class RedEnvelopeCreateHistoryActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = RedEnvelopeListFragment.newInstance();
    }
}
