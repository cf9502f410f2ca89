/*
 * Activity that builds a ProjectPosterFragment from a shareType int, default 0, and the parcelable
 * stored under projectShareUtils.
 */
package com.brinoza.business.city.view.projectposter;

import app.modules.business.city.view.poster.ProjectPosterFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ProjectPosterActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = ProjectPosterFragment.newInstance(getIntent().getIntExtra("shareType",0),getIntent().getParcelableExtra("projectShareUtils"));
    }
}
