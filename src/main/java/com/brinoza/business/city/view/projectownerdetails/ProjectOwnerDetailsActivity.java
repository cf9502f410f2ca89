/*
 * Activity that builds a ProjectOwnerDetailsFragment from the projectId extra; a missing extra
 * passes null to newInstance.
 */
package com.brinoza.business.city.view.projectownerdetails;

import app.modules.business.city.view.ownerdetails.ProjectOwnerDetailsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ProjectOwnerDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = ProjectOwnerDetailsFragment.newInstance(getIntent().getStringExtra("projectId"));
    }

}
