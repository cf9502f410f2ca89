package com.brinoza.business.city.view.launch;

import app.upgrade.ui.UpgradeFragment;
import com.estate.framework.base.ui.BaseActivity;

public class LaunchActivity extends BaseActivity {

    @Override
    public boolean isDark() {
        return true;
    }

    @Override
    public void onBusinessCreate() {
        // The launch screen hosts the upgrade fragment, not a dedicated launch fragment.
        mFragment = UpgradeFragment.newInstance();
    }
}
