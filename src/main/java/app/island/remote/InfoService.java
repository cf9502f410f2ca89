/*
 * Declares queries that each take a person's name plus identifying numbers and return an RxJava
 * Observable of the response. The record query returns ApiResult2, and the other three return
 * SimpleResponse.
 */
package app.island.remote;

import app.model.SimpleResponse;
import app.model.ApiResult2;

import io.reactivex.Observable;

/**
 * 查询信息接口
 */
public interface InfoService {

    Observable<SimpleResponse> queryIdCard(String name, String idCard);

    Observable<SimpleResponse> queryBankCard(String name, String bankCard);

    Observable<SimpleResponse> queryLicense(String name, String idNumber, String licenseNumber);

    Observable<ApiResult2> queryRecord(String name, String idNumber, String mobile);
}
