package app.island.remote;

import app.model.SimpleResponse;
import app.model.ApiResult2;

import h.a.e_2;

/**
 * 查询信息接口
 */
public interface InfoService {

    e_2<SimpleResponse> queryIdCard(String name, String idCard);

    e_2<SimpleResponse> queryBankCard(String name, String bankCard);

    e_2<SimpleResponse> queryLicense(String name, String idNumber, String licenseNumber);

    e_2<ApiResult2> queryRecord(String name, String idNumber, String mobile);
}
