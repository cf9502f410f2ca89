package com.brinoza.business.city.view.projectdetails;

import app.project.details.ProjectDetailsFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

/**
 * 项目详情
 */
public class ProjectDetailsActivity extends BaseBusinessActivity {
    @Override
    public void onBusinessCreate() {
        // Null when the caller sets no projectId extra, and passed on unchecked.
        String projectId = getIntent().getStringExtra("projectId");
        mFragment = ProjectDetailsFragment.newInstance(projectId);
    }

}
