/*
 * Activity that reads the projectId extra and builds a ProjectDetailsFragment for it.
 */
package com.brinoza.business.city.view.projectdetails;

import app.project.details.ProjectDetailsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 项目详情
 */
public class ProjectDetailsActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // Null when the caller sent no projectId.
        String projectId = getIntent().getStringExtra("projectId");
        mFragment = ProjectDetailsFragment.newInstance(projectId);
    }

}
