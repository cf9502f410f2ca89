package com.brinoza.business.city.view.onekeymakebargain;

import com.estate.business.city.view.onekeymakebargain.OneKeyMakeBargainFragment;
import com.estate.framework.base.ui.BaseActivity;

public class OneKeyMakeBargainActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // Created without arguments, so launching intents need no extras.
        mFragment = OneKeyMakeBargainFragment.newInstance();
    }
}
