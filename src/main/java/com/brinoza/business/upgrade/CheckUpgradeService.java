/*
 * Each start reads an UpgradeInfo from the intent, posts at most one event, and stops itself for
 * that start id. START_NOT_STICKY keeps the system from recreating the service on its own after it
 * is killed.
 */
package com.brinoza.business.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.estate.business.event.upgrade.UpgradeEvent;

import org.greenrobot.eventbus.EventBus;

import app.R;
import app.res.upgrade.UpgradeInfo;
import upgrade.event.UpgradeFailureEvent;

/**
 * Receives the upgrade check result under the "upgrade" extra. A newer version is posted as a
 * sticky {@link UpgradeEvent}; otherwise a check the user asked for (type other than 1, the
 * check at launch) is answered with an {@link UpgradeFailureEvent}.
 */
public class CheckUpgradeService extends Service {

    /** Type of the silent check made at launch. */
    public static final int TYPE_LAUNCH = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpgradeInfo info = intent == null ? null : (UpgradeInfo) intent.getSerializableExtra("upgrade");
        // Example: a non-empty version posts the sticky event whatever the type. An empty version
        // with type 2 posts the failure message. With type 1, or with no info at all, nothing is
        // posted.
        if (info != null && !TextUtils.isEmpty(info.getVersion())) {
            // Sticky, so a subscriber that registers after this post still receives the event.
            EventBus.getDefault().postSticky(new UpgradeEvent(info));
        } else if (info != null && info.getType() != TYPE_LAUNCH) {
            EventBus.getDefault().post(new UpgradeFailureEvent(getString(R.string.upgrade_latest)));
        }
        // stopSelf with the start id stops the service only if no later start has arrived
        // meanwhile.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
