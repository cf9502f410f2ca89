/*
 * Contract for the about screen's data: the version name is returned directly, and the links and
 * upgrade check arrive through Observables.
 */
package app.share.ui.model;

import app.model.SmartOption;

import io.reactivex.Observable;

import java.util.List;

import app.res.upgrade.UpgradeInfo;

/**
 * Data of the "about" screen: its links, the installed version and the upgrade check.
 */
public interface ShareModel {
    Observable<List<SmartOption>> getLinks();

    Observable<UpgradeInfo> getUpgradeInfo();

    String getVersionName();
}
