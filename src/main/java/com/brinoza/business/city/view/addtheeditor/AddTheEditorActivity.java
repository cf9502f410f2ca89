package com.brinoza.business.city.view.addtheeditor;

import app.agent.form.AddEditorFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * Hosts an AddEditorFragment built from intent extras. isAdd defaults to false, and a missing
 * role, id, levelName or levelId is passed as null.
 */
public class AddTheEditorActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = AddEditorFragment.newInstance(getIntent().getBooleanExtra("isAdd", false)
                , getIntent().getStringExtra("role")
        , getIntent().getStringExtra("id")
        , getIntent().getStringExtra("levelName")
        , getIntent().getStringExtra("levelId"));
    }
}
