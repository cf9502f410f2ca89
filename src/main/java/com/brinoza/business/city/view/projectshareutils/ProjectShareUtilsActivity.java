package com.brinoza.business.city.view.projectshareutils;

import app.modules.business.city.view.shareutils.ProjectShareUtilsFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

/**
 * 项目详情-分享
 */
public class ProjectShareUtilsActivity extends BaseBusinessActivity {

    @Override
    public void onBusinessCreate() {
        // type defaults to 1 rather than 0; a missing projectId arrives as null.
        mFragment = ProjectShareUtilsFragment.newInstance(getIntent().getIntExtra("type",1),
                getIntent().getStringExtra("projectId"));
    }
}
