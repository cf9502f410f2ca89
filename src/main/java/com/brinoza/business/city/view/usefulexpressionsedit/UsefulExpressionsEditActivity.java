/*
 * Sets mFragment to a UsefulExpressionsEditFragment built from the intent's "data" extra, read as
 * an AccountInfo.Data parcelable and passed as null when absent.
 */
package com.brinoza.business.city.view.usefulexpressionsedit;

import app.model.AccountInfo;
import app.modules.business.city.view.usefulexpressionsedit.UsefulExpressionsEditFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class UsefulExpressionsEditActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = UsefulExpressionsEditFragment.newInstance(getIntent().<AccountInfo.Data>getParcelableExtra("data"));
    }
}
