/*
 * Shows the upgrade fragment as the launch screen and overrides isDark to return true for the base
 * activity.
 */
package com.brinoza.business.city.view.launch;

import app.upgrade.ui.UpgradeFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class LaunchActivity extends BaseFragmentActivity {

    @Override
    public boolean isDark() {
        return true;
    }

    @Override
    public void onBusinessCreate() {
        mFragment = UpgradeFragment.newInstance();
    }
}
