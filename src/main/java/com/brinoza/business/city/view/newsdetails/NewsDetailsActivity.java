/*
 * Hosts the news details fragment for the item whose id arrives as the "id" string extra, which is
 * null when absent.
 */
package com.brinoza.business.city.view.newsdetails;

import com.estate.business.city.view.newsdetails.NewsDetailsFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class NewsDetailsActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = NewsDetailsFragment.newInstance(getIntent().getStringExtra("id"));
    }
}
