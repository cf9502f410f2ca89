package com.brinoza.business.city.view.momentscomment;

import com.estate.business.city.view.momentscomment.MomentsCommentFragment;
import com.estate.framework.base.ui.BaseActivity;

public class MomentsCommentActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // Notification routing passes commentType "0", and either extra is null when absent.
        mFragment = MomentsCommentFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getStringExtra("commentType"));
    }
}
