/*
 * Activity that stores a new RedEnvelopeCreateFragment, built without arguments, in mFragment when
 * onBusinessCreate runs.
 */
package com.brinoza.business.city.view.redenvelopecreate;

import app.redenvelope.ui.RedEnvelopeCreateFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 创建红包
 */
public class RedEnvelopeCreateActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = RedEnvelopeCreateFragment.newInstance();
    }
}
