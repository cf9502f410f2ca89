package com.brinoza.business.city.view.momentspublish;

import app.project.edit.ProjectEditFragment;
import com.estate.framework.base.ui.BaseActivity;

public class MomentsPublishActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // Publishing is handled by ProjectEditFragment, created with no arguments.
        mFragment = ProjectEditFragment.newInstance();
    }

    @Override
    public boolean isDark() {
        return true;
    }
}
