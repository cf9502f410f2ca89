package com.brinoza.business.city.view.redenvelopecreatehistory;

import app.envelope.list.RedEnvelopeListFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

/**
 * 红包生成记录
 */
public class RedEnvelopeCreateHistoryActivity extends BaseBusinessActivity {
    @Override
    public void onBusinessCreate() {
        // Takes no extras; the list fragment is created without arguments.
        mFragment = RedEnvelopeListFragment.newInstance();
    }
}
