/*
 * Sends the phone-change requests: code fetches go through the account manager, and the update
 * sends the signed-in user's id with the new phone and code, then maps the reply through
 * ResponseMapper.
 */
package app.share.remote;

import app.model.ApiResult2;
import app.network.ApiClient;

import account.service.AccountManager;

import core.net.ResponseMapper;
import core.api.VerifyCode;

import io.reactivex.Observable;

public class ShareRemoteImpl implements ShareRemote{


    @Override
    public Observable<VerifyCode> fetchVerifyCode(String phone) {
        return AccountManager.getInstance().getCode(phone,"1");
    }

    @Override
    public Observable<ApiResult2> updatePhone(String phone, String code) {
        // The id is read from the account held at call time, so a user must be signed in before
        // this runs.
        String id= AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .updatePhone(id,phone,code)
                .map(new ResponseMapper<>());
    }
}
