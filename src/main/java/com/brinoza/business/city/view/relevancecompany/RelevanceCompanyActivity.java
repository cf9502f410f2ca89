/*
 * Assigns a new RelevanceCompanyFragment to the inherited mFragment in onBusinessCreate; no intent
 * extras are read, so this screen takes no arguments.
 */
package com.brinoza.business.city.view.relevancecompany;

import app.modules.business.city.view.relevancecompany.RelevanceCompanyFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class RelevanceCompanyActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = RelevanceCompanyFragment.newInstance();
    }

}
