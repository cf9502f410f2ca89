/*
 * Hosts the refuse record fragment with no arguments, so any extras on the launching intent are
 * ignored here.
 */
package com.brinoza.business.city.view.ireviewrefuserecord;

import com.estate.business.city.view.ireviewrefuserecord.IReviewRefuseRecordFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class IReviewRefuseRecordActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = IReviewRefuseRecordFragment.newInstance();
    }
}
