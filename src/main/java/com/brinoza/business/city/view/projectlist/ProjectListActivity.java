package com.brinoza.business.city.view.projectlist;

import app.modules.business.city.view.projectlist.AllProjectsFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

/**
 * 项目列表
 */
public class ProjectListActivity extends BaseBusinessActivity {
    @Override
    public void onBusinessCreate() {
        // isSelect defaults to false when the caller does not set it.
        mFragment = AllProjectsFragment.newInstance(getIntent().getBooleanExtra("isSelect",false));
    }
}
