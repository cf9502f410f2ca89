/*
 * Hosts the comment fragment with the "id" and "commentType" string extras, both null if absent;
 * MainActivity supplies commentType "0".
 */
package com.brinoza.business.city.view.momentscomment;

import com.estate.business.city.view.momentscomment.MomentsCommentFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class MomentsCommentActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = MomentsCommentFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getStringExtra("commentType"));
    }
}
