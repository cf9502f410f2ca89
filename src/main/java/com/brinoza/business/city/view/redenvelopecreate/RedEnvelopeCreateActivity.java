package com.brinoza.business.city.view.redenvelopecreate;

import app.redenvelope.ui.RedEnvelopeCreateFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

/**
 * 创建红包
 */
public class RedEnvelopeCreateActivity extends BaseBusinessActivity {
    @Override
    public void onBusinessCreate() {
        // No extras are read; the fragment is built without arguments.
        mFragment = RedEnvelopeCreateFragment.newInstance();
    }
}
