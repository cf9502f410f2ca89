/*
 * Activity that builds a RedEnvelopeCashFragment with no arguments and overrides isDark to return
 * true, its only override beside onBusinessCreate.
 */
package com.brinoza.business.city.view.redenvelopecash;

import app.modules.business.city.view.cash.RedEnvelopeCashFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 红包提现
 */
public class RedEnvelopeCashActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = RedEnvelopeCashFragment.newInstance();
    }

    @Override
    public boolean isDark() {
        return true;
    }
}
