package com.brinoza.business.city.view.projectposter;

import app.modules.business.city.view.poster.ProjectPosterFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

public class ProjectPosterActivity extends BaseBusinessActivity {
    @Override
    public void onBusinessCreate() {
        // shareType defaults to 0; projectShareUtils is null if no Parcelable was put.
        mFragment = ProjectPosterFragment.newInstance(getIntent().getIntExtra("shareType",0),getIntent().getParcelableExtra("projectShareUtils"));
    }
}
