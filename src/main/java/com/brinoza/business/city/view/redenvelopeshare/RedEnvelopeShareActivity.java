/*
 * Sets the inherited mFragment to a RedEnvelopeShareFragment built from the intent's
 * "redEnvelopeId" and "projectId" strings, passing null for either one the caller left out.
 */
package com.brinoza.business.city.view.redenvelopeshare;

import app.modules.business.city.view.redenvelopeshare.RedEnvelopeShareFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class RedEnvelopeShareActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = RedEnvelopeShareFragment.newInstance(getIntent().getStringExtra("redEnvelopeId"), getIntent().getStringExtra("projectId"));
    }
}
