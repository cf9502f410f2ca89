/*
 * Hosts the ReportFragment from app.report.view, built from four intent string extras.
 */
package com.brinoza.business.city.view.commission;

import app.report.view.ReportFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 佣金明细
 */
public class CommissionActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // Arguments go in the order projectId, type, startDate, endDate, and any missing extra
        // arrives as null.
        mFragment = ReportFragment.newInstance(getIntent().getStringExtra("projectId"),getIntent().getStringExtra("type"),getIntent().getStringExtra("startDate"),getIntent().getStringExtra("endDate"));
    }
}
