/*
 * Callbacks the share presenter uses to act on the screen, beyond those of the base OrderView.
 */
package app.share.ui;

import core.mvp.OrderView;

import app.res.upgrade.UpgradeInfo;

public interface ShareView extends OrderView {
    void openUrl(String url);

    void setVersionText(String versionText);

    void startUpgradeService(UpgradeInfo upgradeInfo);
}
