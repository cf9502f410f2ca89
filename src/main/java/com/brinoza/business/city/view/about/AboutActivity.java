package com.brinoza.business.city.view.about;

import app.share.ui.ShareFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * onBusinessCreate sets the base activity's fragment to a new ShareFragment.
 */
public class AboutActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        mFragment=ShareFragment.newInstance();
    }
}
