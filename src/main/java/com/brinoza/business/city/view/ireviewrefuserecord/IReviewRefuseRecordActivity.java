package com.brinoza.business.city.view.ireviewrefuserecord;

import com.estate.business.city.view.ireviewrefuserecord.IReviewRefuseRecordFragment;
import com.estate.framework.base.ui.BaseActivity;

public class IReviewRefuseRecordActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // The refuse-record list takes no arguments, so intent extras are ignored.
        mFragment = IReviewRefuseRecordFragment.newInstance();
    }
}
