/*
 * Opens ReportFragment with five string extras from the launching intent: customer name and phone,
 * project id and name, and ruleId.
 */
package com.brinoza.business.city.view.report;

import app.report.ui.ReportFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 报备客户
 */
public class ReportActivity extends BaseFragmentActivity {

    /**
     * Any absent extra goes on as null.
     */
    @Override
    public void onBusinessCreate() {
        // A report started from a project passes only the project; one from a deal passes the
        // customer's name and phone as well.
        mFragment = ReportFragment.newInstance(getIntent().getStringExtra("name"), getIntent().getStringExtra("phone"), getIntent().getStringExtra("projectId"), getIntent().getStringExtra("projectName"), getIntent().getStringExtra("ruleId"));
    }

}
