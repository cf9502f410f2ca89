/*
 * Sets mFragment to a VideoPlayFragment built from the intent's "title", "coverUrl" and "videoUrl"
 * strings in that order; any missing one is passed as null.
 */
package com.brinoza.business.city.view.videoplayer;

import app.player.VideoPlayFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class VideoPlayerActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = VideoPlayFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("coverUrl"), getIntent().getStringExtra("videoUrl"));
    }
}
