/*
 * Puts a new SpecialOffersFragment into mFragment in onBusinessCreate; nothing is taken from the
 * launching intent.
 */
package com.brinoza.business.city.view.specialoffers;

import app.modules.business.city.view.specialoffers.SpecialOffersFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class SpecialOffersActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = SpecialOffersFragment.newInstance();
    }
}
