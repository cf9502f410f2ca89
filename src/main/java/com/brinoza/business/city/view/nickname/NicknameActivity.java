package com.brinoza.business.city.view.nickname;

import com.estate.business.city.view.nickname.NicknameFragment;
import com.estate.framework.base.ui.BaseActivity;

public class NicknameActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // No extras are read, and the fragment is created without arguments.
        mFragment = NicknameFragment.newInstance();
    }
}
