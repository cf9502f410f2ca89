/*
 * Hosts the no-argument ReportFragment from the app.report package, which is a different class
 * from app.report.view.ReportFragment.
 */
package com.brinoza.business.city.view.commissionteam;

import app.report.ReportFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 团队佣金
 */
public class CommissionTeamActivity extends BaseFragmentActivity {

    @Override
        public void onBusinessCreate() {
        mFragment = ReportFragment.newInstance();
    }
}
