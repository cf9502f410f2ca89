/*
 * Hosts a GuideRuleFragment that receives the Parcelable list stored under the intent's "list"
 * extra.
 */
package com.brinoza.business.city.view.guiderule;

import app.module.city.business.view.guiderule.GuideRuleFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 新手引导规则
 */
public class GuideRuleActivity extends BaseFragmentActivity {

    @Override
        public void onBusinessCreate() {
        // getParcelableArrayListExtra returns null when no "list" extra was put.
        mFragment = GuideRuleFragment.newInstance(getIntent().getParcelableArrayListExtra("list"));
    }
}
