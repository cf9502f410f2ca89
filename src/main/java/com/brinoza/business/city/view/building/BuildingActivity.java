/*
 * Hosts a ProjectFragment built from the intent's "projectId" and "url" string extras.
 */
package com.brinoza.business.city.view.building;

import app.project.detail.ProjectFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 楼栋详情
 */
public class BuildingActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // Either value is null if the sender omitted that extra.
        mFragment = ProjectFragment.newInstance(getIntent().getStringExtra("projectId"),getIntent().getStringExtra("url"));
    }
}
