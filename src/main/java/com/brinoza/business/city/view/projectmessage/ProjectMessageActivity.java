/*
 * Activity that builds a ProjectTabsFragment for the project id in the projectId extra, which is
 * null if absent.
 */
package com.brinoza.business.city.view.projectmessage;

import app.project.tabs.ProjectTabsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 项目详情
 */
public class ProjectMessageActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = ProjectTabsFragment.newInstance(getIntent().getStringExtra("projectId"));
    }

}
