package com.brinoza.business.city.view.specialoffers;

import app.modules.business.city.view.specialoffers.SpecialOffersFragment;
import app.modules.common.base.ui.BaseFragmentActivity;

public class SpecialOffersActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // The fragment is created without arguments from the intent.
        mFragment = SpecialOffersFragment.newInstance();
    }
}
