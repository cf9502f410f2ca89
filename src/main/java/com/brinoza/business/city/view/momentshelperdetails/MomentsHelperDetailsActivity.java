package com.brinoza.business.city.view.momentshelperdetails;

import app.model.ClassSchedule;
import com.estate.business.city.view.momentshelperdetails.MomentsHelperDetailsFragment;
import com.estate.framework.base.ui.BaseActivity;

public class MomentsHelperDetailsActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // Expects a ClassSchedule.ClassItem under "data", and a missing extra gives the fragment
        // null.
        mFragment = MomentsHelperDetailsFragment.newInstance(getIntent().<ClassSchedule.ClassItem>getParcelableExtra("data"));
    }
}
