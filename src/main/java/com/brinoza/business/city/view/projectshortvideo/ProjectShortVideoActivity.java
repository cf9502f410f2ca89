/*
 * Activity that builds a ProjectShortVideoFragment from a shareType int, default 0, and the
 * parcelable stored under projectShareUtils.
 */
package com.brinoza.business.city.view.projectshortvideo;

import app.modules.business.city.view.shortvideo.ProjectShortVideoFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ProjectShortVideoActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = ProjectShortVideoFragment.newInstance(getIntent().getIntExtra("shareType",0),getIntent().getParcelableExtra("projectShareUtils"));
    }
}
