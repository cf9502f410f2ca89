/*
 * Hosts the review fragment and forwards six intent extras in order: the two booleans default to
 * false, and the "type", "start", "end" and "id" strings are null when absent.
 */
package com.brinoza.business.city.view.ireview;

import com.estate.business.city.view.ireview.IReviewFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class IReviewActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = IReviewFragment.newInstance(getIntent().getBooleanExtra("inputData",false),getIntent().getStringExtra("type"),getIntent().getStringExtra("start"),getIntent().getStringExtra("end"),getIntent().getStringExtra("id"),getIntent().getBooleanExtra("isSwitchoverTab",false));
    }
}
