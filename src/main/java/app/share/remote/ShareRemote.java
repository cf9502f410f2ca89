package app.share.remote;

import app.model.ApiResult2;

import core.api.VerifyCode;

import io.reactivex.Observable;

/**
 * Remote calls for the share screen: fetching a verification code and redeeming a red envelope.
 */
public interface ShareRemote {

    Observable<VerifyCode> fetchVerifyCode(String phone);

    Observable<ApiResult2> redeemRedEnvelope(String phone, String code);
}
