/*
 * Hosts a CompanyStoreListFragment configured by four intent extras.
 */
package com.brinoza.business.city.view.companystorelist;

import app.module.city.business.view.companystorelist.CompanyStoreListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 公司门店列表
 */
public class CompanyStoreListActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // "index" and "selectType" default to 0 and "isShowTab" defaults to false when missing,
        // while a missing "companyId" becomes null.
        mFragment = CompanyStoreListFragment.newInstance(getIntent().getIntExtra("index",0),getIntent().getIntExtra("selectType",0),getIntent().getStringExtra("companyId"),getIntent().getBooleanExtra("isShowTab",false));
    }
}
