/*
 * Hosts a GuideFragment, created without arguments and assigned to the inherited mFragment field.
 */
package com.brinoza.business.city.view.guide;

import app.module.city.business.view.guide.GuideFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 新手引导
 */
public class GuideActivity extends BaseFragmentActivity {

    @Override
        public void onBusinessCreate() {
        mFragment = GuideFragment.newInstance();
    }
}
