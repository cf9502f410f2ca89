/*
 * Activity that builds a ProjectOwnerFragment with the isSelect extra, which defaults to false
 * when absent.
 */
package com.brinoza.business.city.view.projectowner;

import app.modules.business.city.view.owner.ProjectOwnerFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ProjectOwnerActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = ProjectOwnerFragment.newInstance(getIntent().getBooleanExtra("isSelect",false));
    }
}
