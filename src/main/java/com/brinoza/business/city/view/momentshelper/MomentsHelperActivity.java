/*
 * Hosts the moments helper fragment, which takes no arguments, so the launching intent's extras
 * are not read.
 */
package com.brinoza.business.city.view.momentshelper;

import com.estate.business.city.view.momentshelper.MomentsHelperFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class MomentsHelperActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = MomentsHelperFragment.newInstance();
    }
}
