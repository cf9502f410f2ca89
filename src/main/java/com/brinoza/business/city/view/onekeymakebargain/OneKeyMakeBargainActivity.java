/*
 * Hosts the one-key bargain fragment, built with no arguments, so nothing from the launching
 * intent is forwarded.
 */
package com.brinoza.business.city.view.onekeymakebargain;

import com.estate.business.city.view.onekeymakebargain.OneKeyMakeBargainFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class OneKeyMakeBargainActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = OneKeyMakeBargainFragment.newInstance();
    }
}
