/*
 * Activity that builds a ProjectListFragment from the isLocal extra.
 */
package com.brinoza.business.city.view.projectsimplelist;

import app.project.list2.ProjectListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 普通项目列表
 */
public class ProjectSimpleListActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // Unlike the isSelect flags, isLocal defaults to true when absent.
        mFragment = ProjectListFragment.newInstance(getIntent().getBooleanExtra("isLocal", true));
    }
}
