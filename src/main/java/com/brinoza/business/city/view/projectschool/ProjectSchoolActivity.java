/*
 * Activity that builds a ProjectSchoolFragment from the parcelable list in the schoolList extra,
 * which is null when the caller sent none.
 */
package com.brinoza.business.city.view.projectschool;

import app.modules.business.city.view.school.ProjectSchoolFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ProjectSchoolActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = ProjectSchoolFragment.newInstance(getIntent().getParcelableArrayListExtra("schoolList"));
    }
}
