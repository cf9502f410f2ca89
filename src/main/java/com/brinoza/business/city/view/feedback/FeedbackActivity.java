/*
 * Hosts a FeedbackFragment, created with no arguments and stored in the inherited mFragment field.
 */
package com.brinoza.business.city.view.feedback;

import app.module.city.business.view.feedback.FeedbackFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 *意见反馈
 */
public class FeedbackActivity extends BaseFragmentActivity {

	@Override
	public void onBusinessCreate() {
        mFragment = FeedbackFragment.newInstance();
	}

}
