/*
 * Callbacks the presenter uses to show cache size and user info.
 */
package app.ui.mine;

import app.model.SysUserResponse;

import core.mvp.OrderView;

public interface MineView extends OrderView {
    void showCacheSize(float size);

    void showUserInfo(SysUserResponse sysUserResponse);
}
