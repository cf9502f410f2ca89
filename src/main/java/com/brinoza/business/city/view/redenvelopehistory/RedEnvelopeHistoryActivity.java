package com.brinoza.business.city.view.redenvelopehistory;

import app.modules.business.city.view.history.RedEnvelopeHistoryFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

/**
 * 我的红包
 */
public class RedEnvelopeHistoryActivity extends BaseBusinessActivity {

    @Override
    public void onBusinessCreate() {
        // Reads no intent extras; the fragment gets no arguments.
        mFragment = RedEnvelopeHistoryFragment.newInstance();
    }

}
