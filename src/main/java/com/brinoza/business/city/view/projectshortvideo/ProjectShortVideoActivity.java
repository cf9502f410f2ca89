package com.brinoza.business.city.view.projectshortvideo;

import app.modules.business.city.view.shortvideo.ProjectShortVideoFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

public class ProjectShortVideoActivity extends BaseBusinessActivity {
    @Override
    public void onBusinessCreate() {
        // Same extras as ProjectPosterActivity: shareType defaults to 0, projectShareUtils may be
        // null.
        mFragment = ProjectShortVideoFragment.newInstance(getIntent().getIntExtra("shareType",0),getIntent().getParcelableExtra("projectShareUtils"));
    }
}
