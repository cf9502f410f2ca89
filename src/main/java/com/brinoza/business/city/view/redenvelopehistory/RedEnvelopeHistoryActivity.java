/*
 * Activity that stores a new RedEnvelopeHistoryFragment, built without arguments, in mFragment
 * when onBusinessCreate runs.
 */
package com.brinoza.business.city.view.redenvelopehistory;

import app.modules.business.city.view.history.RedEnvelopeHistoryFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 我的红包
 */
public class RedEnvelopeHistoryActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = RedEnvelopeHistoryFragment.newInstance();
    }

}
