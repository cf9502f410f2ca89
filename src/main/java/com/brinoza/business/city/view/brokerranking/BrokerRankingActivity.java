/*
 * Hosts a BrokerRankingFragment that takes no launch arguments.
 */
package com.brinoza.business.city.view.brokerranking;

import app.module.city.business.view.brokerranking.BrokerRankingFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 经纪人排行
 */
public class BrokerRankingActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // The fragment is constructed directly rather than through a factory, so nothing from the
        // intent is passed on.
        mFragment = new BrokerRankingFragment();
    }
}
