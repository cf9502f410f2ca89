/*
 * Hosts the notification list, whose "type" defaults to 1 when absent, while MainActivity's
 * notification routing passes 4 explicitly.
 */
package com.brinoza.business.city.view.notificationlist;

import com.estate.business.city.view.notificationlist.NotificationListFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class NotificationListActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = NotificationListFragment.newInstance(getIntent().getIntExtra("type", 1));
    }
}
