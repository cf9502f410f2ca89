package app.upgrade.model;

import app.res.upgrade.UpgradeInfo;

import h.a.e_2;

public interface UpgradeAccountSource {

    /**
     * Yields upgrade information for the installed app.
     */
    e_2<UpgradeInfo> getAccountInfo();
}
