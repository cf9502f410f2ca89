/*
 * Hosts the password fragment with no arguments, and the launching intent's extras are not used
 * here.
 */
package com.brinoza.business.city.view.password;

import com.estate.business.city.view.password.PasswordFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class PasswordActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = PasswordFragment.newInstance();
    }
}
