package com.brinoza.business.city.view.newsdetails;

import com.estate.business.city.view.newsdetails.NewsDetailsFragment;
import com.estate.framework.base.ui.BaseActivity;

public class NewsDetailsActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // The news id comes from "id" and is null if the extra is missing.
        mFragment = NewsDetailsFragment.newInstance(getIntent().getStringExtra("id"));
    }
}
