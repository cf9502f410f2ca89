/*
 * Activity that builds a ProjectSelectContainerFragment from a title string and a position index
 * taken from the intent.
 */
package com.brinoza.business.city.view.projectchildlist;

import app.project.select.ProjectSelectContainerFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 子项目列表
 */
public class ProjectChildListTitleActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // position defaults to 0 when the extra is absent.
        mFragment = ProjectSelectContainerFragment.newInstance(
                getIntent().getStringExtra("title"),
                getIntent().getIntExtra("position", 0));
    }
}
