/*
 * Activity that builds a ProjectShareUtilsFragment from a type int and the projectId extra.
 */
package com.brinoza.business.city.view.projectshareutils;

import app.modules.business.city.view.shareutils.ProjectShareUtilsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 项目详情-分享
 */
public class ProjectShareUtilsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // type falls back to 1, not 0, when the extra is absent.
        mFragment = ProjectShareUtilsFragment.newInstance(getIntent().getIntExtra("type",1),
                getIntent().getStringExtra("projectId"));
    }
}
