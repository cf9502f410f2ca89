/*
 * Sets mFragment to an EditorFragment built from the intent's "position" int, which defaults to 0
 * when the extra is absent.
 */
package com.brinoza.business.city.view.teamlist;

import app.editor.team.EditorFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TeamListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = EditorFragment.newInstance(getIntent().getIntExtra("position", 0));
    }
}
