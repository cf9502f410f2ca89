/*
 * Activity that builds a CustomerFormFragment from seven intent extras: an isChange flag and six
 * strings holding customer, project and preparation ids and names.
 */
package com.brinoza.business.city.view.popularrecognitionchip;

import app.customer.form.CustomerFormFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class PopularRecognitionChipActivity extends BaseFragmentActivity {

    @Override
    public void onBusinessCreate() {
        // isChange falls back to false when absent, and any missing string extra arrives as null.
        mFragment = CustomerFormFragment.newInstance(getIntent().getBooleanExtra("isChange", false), getIntent().getStringExtra("customerId"),
                getIntent().getStringExtra("customerName"), getIntent().getStringExtra("customerPhone"),
                getIntent().getStringExtra("projectId"), getIntent().getStringExtra("projectName"),
                getIntent().getStringExtra("preparationId"));
    }
}
