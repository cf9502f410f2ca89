/*
 * Assigns a new UsefulExpressionsFragment to mFragment in onBusinessCreate without reading any
 * extras from the intent.
 */
package com.brinoza.business.city.view.usefulexpressions;

import app.modules.business.city.view.usefulexpressions.UsefulExpressionsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class UsefulExpressionsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = UsefulExpressionsFragment.newInstance();
    }
}
