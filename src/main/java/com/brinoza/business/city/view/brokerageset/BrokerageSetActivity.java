/*
 * Hosts a CommissionFragment built from the launching intent's extras and stored in the inherited
 * mFragment field.
 */
package com.brinoza.business.city.view.brokerageset;

import app.agent.commission.CommissionFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 佣金设置
 */
public class BrokerageSetActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // If the sender omitted "id" or "type", that value reaches newInstance as null.
        mFragment = CommissionFragment.newInstance(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"));
    }
}
