package com.brinoza.business.city.view.makeabargain;

import com.estate.business.city.view.makeabargain.MakeABargainFragment;
import com.estate.framework.base.ui.BaseActivity;

public class MakeABargainActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // "isChange" defaults to false, and the key "indentity" must match the sender's spelling
        // exactly.
        mFragment = MakeABargainFragment.newInstance(getIntent().getBooleanExtra("isChange",false),getIntent().getStringExtra("indentity"),getIntent().getStringExtra("preparationId"),getIntent().getStringExtra("agentId"));
    }
}
