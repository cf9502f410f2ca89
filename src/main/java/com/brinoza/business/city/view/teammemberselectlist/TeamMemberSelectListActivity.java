/*
 * Sets mFragment to a TeamMemberFragment built from the intent's "type" int, defaulting to 1, and
 * its "id" string, null when absent.
 */
package com.brinoza.business.city.view.teammemberselectlist;

import app.team.members.TeamMemberFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TeamMemberSelectListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = TeamMemberFragment.newInstance(getIntent().getIntExtra("type", 1),getIntent().getStringExtra("id"));
    }
}
