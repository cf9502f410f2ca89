package com.brinoza.business.city.view.todohistorylist;

import app.modules.business.city.view.todohistorylist.TodoHistoryListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TodoHistoryListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // The fragment is built without arguments, and no intent extras are read.
        mFragment = TodoHistoryListFragment.newInstance();
    }
}
