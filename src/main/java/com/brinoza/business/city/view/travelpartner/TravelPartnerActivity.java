/*
 * Sets mFragment to a PartnerInfoFragment built from the intent's "auditStatus" and "projectType"
 * strings, "isChange" flag (default false), "partnerData" PartnerData parcelable and "index" int,
 * which is -1 when absent.
 */
package com.brinoza.business.city.view.travelpartner;

import app.partner.form.PartnerInfoFragment;
import app.partner.form.model.PartnerData;
import app.module.common.ui.activity.BaseFragmentActivity;

public class TravelPartnerActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = PartnerInfoFragment.newInstance(getIntent().getStringExtra("auditStatus"), getIntent().getStringExtra("projectType"), getIntent().getBooleanExtra("isChange", false),getIntent().<PartnerData>getParcelableExtra("partnerData"),getIntent().getIntExtra("index",-1));
    }
}
