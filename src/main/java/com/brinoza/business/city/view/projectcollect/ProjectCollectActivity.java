/*
 * Activity whose onBusinessCreate stores a new ProjectCollectFragment, created without arguments,
 * in mFragment.
 */
package com.brinoza.business.city.view.projectcollect;

import app.modules.business.city.view.collect.ProjectCollectFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ProjectCollectActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = ProjectCollectFragment.newInstance();
    }

}
