/*
 * Creates a TeamDetailFragment from the intent's "id" and "showEditor" flag (default true), and
 * sends back presses to its close().
 */
package com.brinoza.business.city.view.teammemberdetails;

import app.team.ui.TeamDetailFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TeamMemberDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onBackPressed() {
        // Default back handling runs only when mFragment is not a TeamDetailFragment, for example
        // while it is still null.
        if (mFragment instanceof TeamDetailFragment) {
            ((TeamDetailFragment) mFragment).close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBusinessCreate() {
        mFragment = TeamDetailFragment.newInstance(getIntent().getStringExtra("id"), getIntent().getBooleanExtra("showEditor", true));
    }
}
