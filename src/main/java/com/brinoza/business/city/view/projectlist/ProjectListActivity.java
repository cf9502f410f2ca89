/*
 * Activity that builds an AllProjectsFragment, passing the isSelect extra as its only argument.
 */
package com.brinoza.business.city.view.projectlist;

import app.modules.business.city.view.projectlist.AllProjectsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 项目列表
 */
public class ProjectListActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // Defaults to false when the caller omits it.
        mFragment = AllProjectsFragment.newInstance(getIntent().getBooleanExtra("isSelect",false));
    }
}
