package com.brinoza.business.city.view.projectownerdetails;

import app.modules.business.city.view.ownerdetails.ProjectOwnerDetailsFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

public class ProjectOwnerDetailsActivity extends BaseBusinessActivity {

    @Override
    public void onBusinessCreate() {
        // Reads only projectId; a missing extra is passed on as null.
        mFragment = ProjectOwnerDetailsFragment.newInstance(getIntent().getStringExtra("projectId"));
    }

}
