package app.share.remote;

import app.model.ApiResult2;

import core.api.VerifyCode;

import io.reactivex.Observable;

/**
 * Remote calls for the phone change: fetching a verification code and changing the phone with it.
 */
public interface ShareRemote {

    Observable<VerifyCode> fetchVerifyCode(String phone);

    Observable<ApiResult2> updatePhone(String phone, String code);
}
