/*
 * Implementations supply the user record as an Observable that callers subscribe to.
 */
package app.ui.mine.model;

import app.model.SysUserResponse;

import io.reactivex.Observable;

/**
 * The signed-in user's profile shown on the "mine" tab.
 */
public interface MineModel {
    Observable<SysUserResponse> fetchUserInfo();
}
