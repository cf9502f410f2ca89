/*
 * Sets mFragment to an IslandFragment built from four intent strings, "customerName",
 * "preparationId", "projectType" and "projectId", in that order, plus the "isEcho" flag, false by
 * default.
 */
package com.brinoza.business.city.view.theisland;

import app.island.ui.IslandFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TheIslandActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = IslandFragment.newInstance(getIntent().getStringExtra("customerName"),getIntent().getStringExtra("preparationId"),getIntent().getStringExtra("projectType"),getIntent().getStringExtra("projectId"),getIntent().getBooleanExtra("isEcho",false));
    }
}
