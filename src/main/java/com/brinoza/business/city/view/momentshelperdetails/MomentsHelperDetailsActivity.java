/*
 * Shows one schedule item's details by reading the ClassSchedule.ClassItem parcelable under "data"
 * with an explicit type argument and handing it to the fragment, null if absent.
 */
package com.brinoza.business.city.view.momentshelperdetails;

import app.model.ClassSchedule;
import com.estate.business.city.view.momentshelperdetails.MomentsHelperDetailsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class MomentsHelperDetailsActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = MomentsHelperDetailsFragment.newInstance(getIntent().<ClassSchedule.ClassItem>getParcelableExtra("data"));
    }
}
