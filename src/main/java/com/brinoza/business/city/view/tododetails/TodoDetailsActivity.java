/*
 * Sets mFragment to a ProjectDetailFragment built from the intent's "isCurrent" flag, false by
 * default, followed by its "id" string.
 */
package com.brinoza.business.city.view.tododetails;

import app.envelope.detail.ProjectDetailFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TodoDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = ProjectDetailFragment.newInstance(getIntent().getBooleanExtra("isCurrent", false), getIntent().getStringExtra("id"));
    }
}
