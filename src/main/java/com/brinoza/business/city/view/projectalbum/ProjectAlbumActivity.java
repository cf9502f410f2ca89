/*
 * Activity that builds a ProjectAlbumFragment for the project id passed in the projectId extra.
 */
package com.brinoza.business.city.view.projectalbum;

import app.modules.business.city.view.album.ProjectAlbumFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 方案册
 */
public class ProjectAlbumActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // A caller that sends no projectId passes null here.
        mFragment = ProjectAlbumFragment.newInstance(getIntent().getStringExtra("projectId"));
    }
}
