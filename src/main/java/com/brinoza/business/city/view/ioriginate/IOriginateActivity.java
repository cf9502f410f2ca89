package com.brinoza.business.city.view.ioriginate;

import com.estate.business.city.view.ioriginate.IOriginateFragment;
import com.estate.framework.base.ui.BaseActivity;

public class IOriginateActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // The fragment takes no arguments, so no intent extras are read.
        mFragment = IOriginateFragment.newInstance();
    }
}
