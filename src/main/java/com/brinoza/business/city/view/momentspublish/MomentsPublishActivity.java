/*
 * Uses the project edit fragment as its publish screen and, like the launch screen, returns true
 * from isDark for the base activity.
 */
package com.brinoza.business.city.view.momentspublish;

import app.project.edit.ProjectEditFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class MomentsPublishActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = ProjectEditFragment.newInstance();
    }

    @Override
    public boolean isDark() {
        return true;
    }
}
