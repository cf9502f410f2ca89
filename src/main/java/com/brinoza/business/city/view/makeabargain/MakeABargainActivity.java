/*
 * Builds the bargain fragment from four extras: "isChange" defaults to false, and the "indentity",
 * "preparationId" and "agentId" strings are each null when the caller omits them.
 */
package com.brinoza.business.city.view.makeabargain;

import com.estate.business.city.view.makeabargain.MakeABargainFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class MakeABargainActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = MakeABargainFragment.newInstance(getIntent().getBooleanExtra("isChange",false),getIntent().getStringExtra("indentity"),getIntent().getStringExtra("preparationId"),getIntent().getStringExtra("agentId"));
    }
}
