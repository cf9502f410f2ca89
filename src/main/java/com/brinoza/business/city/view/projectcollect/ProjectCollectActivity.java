package com.brinoza.business.city.view.projectcollect;

import app.modules.business.city.view.collect.ProjectCollectFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

public class ProjectCollectActivity extends BaseBusinessActivity {

    @Override
    public void onBusinessCreate() {
        // Needs no intent extras; the fragment takes no arguments.
        mFragment = ProjectCollectFragment.newInstance();
    }

}
