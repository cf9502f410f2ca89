package app.share.ui;

import core.mvp.OrderView;

import upgrade.model.UpgradeInfo;

public interface ShareView extends OrderView {
    void openUrl(String url);

    void setVersionText(String versionText);

    void startUpgradeService(UpgradeInfo upgradeInfo);
}
