/*
 * Immutable event that wraps one UpgradeInfo. Because the event is Serializable, writing it also
 * requires the wrapped UpgradeInfo to be serializable.
 */
package com.estate.business.event.upgrade;

import java.io.Serializable;

import app.res.upgrade.UpgradeInfo;

/**
 * Posted sticky by the upgrade service when a newer version exists; the main screen opens the
 * upgrade screen with it.
 */
public class UpgradeEvent implements Serializable {

    private final UpgradeInfo upgradeInfo;

    public UpgradeEvent(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }
}
