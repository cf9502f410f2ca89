package com.brinoza.business.city.view.password;

import com.estate.business.city.view.password.PasswordFragment;
import com.estate.framework.base.ui.BaseActivity;

public class PasswordActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // The fragment takes no arguments, so intent extras go unused.
        mFragment = PasswordFragment.newInstance();
    }
}
