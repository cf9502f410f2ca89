/*
 * Sets mFragment to a PartnerEditFragment from the intent's "theIslandData" OrderInfo, "isEcho"
 * flag (default false), "land" ClientInfo, then "id" and "projectType" strings; missing
 * parcelables or strings come through as null.
 */
package com.brinoza.business.city.view.theislandextend;

import app.model.ClientInfo;
import app.broker.api.OrderInfo;
import app.order.submit.PartnerEditFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TheIslandExtendActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = PartnerEditFragment.newInstance(getIntent().<OrderInfo>getParcelableExtra("theIslandData"), getIntent().getBooleanExtra("isEcho", false), getIntent().<ClientInfo>getParcelableExtra("land"),getIntent().getStringExtra("id"),getIntent().getStringExtra("projectType"));
    }
}
