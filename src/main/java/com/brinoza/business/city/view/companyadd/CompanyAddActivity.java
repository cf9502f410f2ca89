/*
 * Hosts a CompanyAddFragment built from the intent's "companyId" string extra.
 */
package com.brinoza.business.city.view.companyadd;

import app.module.city.business.view.companyadd.CompanyAddFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 公司添加/修改
 */
public class CompanyAddActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // If the extra is absent, newInstance receives a null companyId.
        mFragment = CompanyAddFragment.newInstance(getIntent().getStringExtra("companyId"));
    }
}
