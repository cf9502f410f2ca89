/*
 * Hosts a fragment created with no arguments, so nothing from the launching intent reaches the
 * screen.
 */
package com.brinoza.business.city.view.ioriginate;

import com.estate.business.city.view.ioriginate.IOriginateFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class IOriginateActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = IOriginateFragment.newInstance();
    }
}
