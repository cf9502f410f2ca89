/*
 * Presenter contract for the upgrade screen; adds no methods beyond the base.
 */
package app.upgrade.ui;

import core.mvp.Presenter;

public interface UpgradeObserver extends Presenter {
}
