/*
 * Hosts the nickname fragment, created without arguments, so this activity reads no intent extras.
 */
package com.brinoza.business.city.view.nickname;

import com.estate.business.city.view.nickname.NicknameFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class NicknameActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = NicknameFragment.newInstance();
    }
}
