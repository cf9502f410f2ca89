/*
 * Assigns a new SelectFragment to mFragment in onBusinessCreate, reading no intent extras at all.
 */
package com.brinoza.business.city.view.selectpersonnel;

import app.project.select2.SelectFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class SelectPersonnelActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = SelectFragment.newInstance();
    }
}
