/*
 * Source contract that yields upgrade information as an Observable stream.
 */
package app.upgrade.model;

import app.res.upgrade.UpgradeInfo;

import io.reactivex.Observable;

public interface UpgradeAccountSource {

    Observable<UpgradeInfo> getAccountInfo();
}
