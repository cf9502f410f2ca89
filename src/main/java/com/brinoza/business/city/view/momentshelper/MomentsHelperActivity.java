package com.brinoza.business.city.view.momentshelper;

import com.estate.business.city.view.momentshelper.MomentsHelperFragment;
import com.estate.framework.base.ui.BaseActivity;

public class MomentsHelperActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // Takes no arguments, and the intent's extras are not read here.
        mFragment = MomentsHelperFragment.newInstance();
    }
}
