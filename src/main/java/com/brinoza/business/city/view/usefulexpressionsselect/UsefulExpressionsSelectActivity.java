/*
 * Opens UsefulExpressionsFragment with true, the flag the fragment takes for pick mode; no intent
 * extras are read.
 */
package com.brinoza.business.city.view.usefulexpressionsselect;

import app.modules.business.city.view.usefulexpressions.UsefulExpressionsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 选择常用语: the useful expressions in pick mode; the picked one goes back as "content".
 */
public class UsefulExpressionsSelectActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = UsefulExpressionsFragment.newInstance(true);
    }
}
