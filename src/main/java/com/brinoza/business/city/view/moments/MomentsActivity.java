package com.brinoza.business.city.view.moments;

import com.estate.business.city.view.moments.MomentsFragment;
import com.estate.framework.base.ui.BaseActivity;

public class MomentsActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // Both default to false and 0, while notification routing sends isSingle true with type 2.
        mFragment = MomentsFragment.newInstance(getIntent().getBooleanExtra("isSingle", false), getIntent().getIntExtra("type", 0));
    }
}
