/*
 * Hosts a CompanyDetailsFragment built from the intent's "companyId" string extra.
 */
package com.brinoza.business.city.view.companydetails;

import app.module.city.business.view.companydetails.CompanyDetailsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 公司详情
 */
public class CompanyDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // An absent "companyId" extra is forwarded as null.
        mFragment = CompanyDetailsFragment.newInstance(getIntent().getStringExtra("companyId"));
    }
}
