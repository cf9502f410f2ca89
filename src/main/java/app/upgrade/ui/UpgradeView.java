/*
 * View contract for starting the upgrade and then leaving the upgrade screen.
 */
package app.upgrade.ui;

import app.res.upgrade.UpgradeInfo;

import core.mvp.OrderView;

public interface UpgradeView extends OrderView {

    void startUpgrade(UpgradeInfo data);

    void exitUpgrade();
}
