/*
 * When onBusinessCreate runs, stores in the inherited mFragment a
 * RedEnvelopeHistoryDetailsFragment built from the intent's "redEnvelopeId" string and "data"
 * RedbagInfo parcelable; a missing extra is passed as null.
 */
package com.brinoza.business.city.view.redenvelopehistorydetails;

import app.model.RedbagInfo;
import app.modules.business.city.view.redenvelopehistorydetails.RedEnvelopeHistoryDetailsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class RedEnvelopeHistoryDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment = RedEnvelopeHistoryDetailsFragment.newInstance(getIntent().getStringExtra("redEnvelopeId"), getIntent().<RedbagInfo>getParcelableExtra("data"));
    }
}
