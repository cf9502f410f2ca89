/*
 * Hosts a GroupDetailsFragment built from the intent's "id" string extra.
 */
package com.brinoza.business.city.view.groupdetails;

import app.module.city.business.view.groupdetails.GroupDetailsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 集团详情
 */
public class GroupDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // An absent "id" extra is forwarded as null.
        mFragment = GroupDetailsFragment.newInstance(getIntent().getStringExtra("id"));
    }
}
