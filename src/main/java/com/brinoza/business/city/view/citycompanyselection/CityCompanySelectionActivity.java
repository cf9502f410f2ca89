/*
 * Hosts a CityCompanySelectionFragment, created with no arguments, as the inherited mFragment.
 */
package com.brinoza.business.city.view.citycompanyselection;

import app.module.city.business.view.citycompanyselection.CityCompanySelectionFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 城市分公司选择
 */
public class CityCompanySelectionActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // Nothing is read from the launching intent here.
        mFragment = CityCompanySelectionFragment.newInstance();
    }
}
