/*
 * Hosts ShareGiftListFragment, created without arguments, so every launch builds it the same way.
 */
package com.brinoza.business.city.view.redenvelopelist;

import app.modules.business.city.view.redenvelopelist.ShareGiftListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 分享有礼: the share-gift activities and the projects whose red envelopes they give.
 */
public class RedEnvelopeListActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // Reads no extras.
        mFragment = ShareGiftListFragment.newInstance();
    }
}
