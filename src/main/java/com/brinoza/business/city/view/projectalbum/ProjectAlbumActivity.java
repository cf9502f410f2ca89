package com.brinoza.business.city.view.projectalbum;

import app.modules.business.city.view.album.ProjectAlbumFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

/**
 * 方案册
 */
public class ProjectAlbumActivity extends BaseBusinessActivity {
    @Override
    public void onBusinessCreate() {
        // A missing projectId extra is passed on as null.
        mFragment = ProjectAlbumFragment.newInstance(getIntent().getStringExtra("projectId"));
    }
}
