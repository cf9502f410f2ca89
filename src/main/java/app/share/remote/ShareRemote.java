package app.share.remote;

import app.model.ApiResult2;

import core.api.VerifyCode;

import h.a.e_2;

/**
 * Remote calls for the share screen: fetching a verification code and redeeming a red envelope.
 */
public interface ShareRemote {

    e_2<VerifyCode> fetchVerifyCode(String phone);

    e_2<ApiResult2> redeemRedEnvelope(String phone, String code);
}
