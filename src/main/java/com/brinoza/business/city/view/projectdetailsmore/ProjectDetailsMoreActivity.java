/*
 * Activity that builds a ProjectDetailsMoreFragment from the intent: project id, name and rule id,
 * a parcelable list, and two latitude/longitude pairs.
 */
package com.brinoza.business.city.view.projectdetailsmore;

import app.modules.business.city.view.detailsmore.ProjectDetailsMoreFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 项目 更多位置 相册
 */
public class ProjectDetailsMoreActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // Each coordinate defaults to 0 when absent, so a missing position reaches the fragment as
        // 0,0 rather than null, while a missing list arrives as null.
        mFragment = ProjectDetailsMoreFragment.newInstance(getIntent().getStringExtra("projectId"),
                getIntent().getStringExtra("projectName"),
                getIntent().getStringExtra("ruleId"),
                getIntent().getParcelableArrayListExtra("list"),
                getIntent().getDoubleExtra("latitude", 0.0),
                getIntent().getDoubleExtra("longitude", 0.0),
                getIntent().getDoubleExtra("saleLatitude", 0),
                getIntent().getDoubleExtra("saleLongitude", 0));
    }

}
