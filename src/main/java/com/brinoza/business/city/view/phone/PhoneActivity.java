/*
 * Activity whose onBusinessCreate puts a new PhoneFragment, built with no arguments, into
 * mFragment.
 */
package com.brinoza.business.city.view.phone;

import app.modules.business.city.view.phone.PhoneFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 通过电话查找客户
 */
public class PhoneActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = PhoneFragment.newInstance();
    }

}
