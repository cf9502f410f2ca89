/*
 * Hosts the moments feed with "isSingle" defaulting to false and "type" to 0; MainActivity's
 * subtype routing sets them to true and 2.
 */
package com.brinoza.business.city.view.moments;

import com.estate.business.city.view.moments.MomentsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class MomentsActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = MomentsFragment.newInstance(getIntent().getBooleanExtra("isSingle", false), getIntent().getIntExtra("type", 0));
    }
}
