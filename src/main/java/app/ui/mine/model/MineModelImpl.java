/*
 * Reads the user id from AccountManager on each call and requests the record through the shared
 * ApiClient. ResponseMapper unwraps the raw response before callers see it.
 */
package app.ui.mine.model;

import account.service.AccountManager;

import app.model.SysUserResponse;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class MineModelImpl implements MineModel {
    /**
     * Asks for the signed-in user's own record: the user id is both the caller and the user asked
     * for.
     */
    @Override
    public Observable<SysUserResponse> fetchUserInfo() {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().getSysUser(userId, userId).map(new ResponseMapper<>());
    }
}
