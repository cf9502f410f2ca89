package com.brinoza.business.city.view.popularrecognitionchip;

import app.customer.form.CustomerFormFragment;
import app.modules.common.base.activity.BaseBusinessActivity;

public class PopularRecognitionChipActivity extends BaseBusinessActivity {

    @Override
    public void onBusinessCreate() {
        // Seven extras are read in the order newInstance takes them; isChange defaults to false
        // and any missing string arrives as null.
        mFragment = CustomerFormFragment.newInstance(getIntent().getBooleanExtra("isChange", false), getIntent().getStringExtra("customerId"),
                getIntent().getStringExtra("customerName"), getIntent().getStringExtra("customerPhone"),
                getIntent().getStringExtra("projectId"), getIntent().getStringExtra("projectName"),
                getIntent().getStringExtra("preparationId"));
    }
}
