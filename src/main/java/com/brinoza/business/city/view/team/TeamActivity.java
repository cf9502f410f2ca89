/*
 * Sets mFragment to a DashboardFragment, passing the intent's "isSingle" flag, which defaults to
 * true when the extra is absent.
 */
package com.brinoza.business.city.view.team;

import app.home.banner.DashboardFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TeamActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = DashboardFragment.newInstance(getIntent().getBooleanExtra("isSingle", true));
    }
}
