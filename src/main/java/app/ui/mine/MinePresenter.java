package app.ui.mine;

import common.base.mvp.IPresenter;

/**
 * Actions the mine screen triggers; their results come back through MineView.
 */
public interface MinePresenter extends IPresenter {
    void clearCache();

    void getUserInfo();
}
