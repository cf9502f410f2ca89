package com.brinoza.business.city.view.projectowner;

import app.modules.business.city.view.owner.ProjectOwnerFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

public class ProjectOwnerActivity extends BaseBusinessActivity {
    @Override
    public void onBusinessCreate() {
        // isSelect defaults to false, the same default as ProjectListActivity.
        mFragment = ProjectOwnerFragment.newInstance(getIntent().getBooleanExtra("isSelect",false));
    }
}
