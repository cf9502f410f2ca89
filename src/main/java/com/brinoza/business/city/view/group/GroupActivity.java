/*
 * Hosts the GroupDetailFragment from app.project.group, built from the intent's "projectId" string
 * extra.
 */
package com.brinoza.business.city.view.group;

import app.project.group.GroupDetailFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 集团
 */
public class GroupActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = GroupDetailFragment.newInstance(getIntent().getStringExtra("projectId"));
    }
}
