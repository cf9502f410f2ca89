/*
 * Actions the account screen triggers: clear cached files and load user info.
 */
package app.ui.mine;

import core.mvp.Presenter;

public interface MinePresenter extends Presenter {
    void clearCache();

    void getUserInfo();
}
