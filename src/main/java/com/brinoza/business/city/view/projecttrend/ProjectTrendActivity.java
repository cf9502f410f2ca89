/*
 * Shows ProjectTrendFragment for the project whose id the launching intent carries under
 * "projectId"; no other extras are read.
 */
package com.brinoza.business.city.view.projecttrend;

import app.project.trend.ProjectTrendFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 楼盘价格走势
 */
public class ProjectTrendActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // A missing projectId extra is passed on as null.
        mFragment = ProjectTrendFragment.newInstance(getIntent().getStringExtra("projectId"));
    }
}
