/*
 * Implements InfoService by forwarding each query to the shared ApiClient API. It adds the current
 * user's id as the first argument and passes each response through a ResponseMapper before it
 * reaches the subscriber.
 */
package app.island.remote;

import app.model.SimpleResponse;
import app.model.ApiResult2;
import app.main.module.base.account.Admin;
import app.network.ApiClient;
import core.net.ResponseMapper;

import io.reactivex.Observable;

public class InfoServiceImpl implements InfoService {
    @Override
    public Observable<SimpleResponse> queryIdCard(String name, String idCard) {
        // The user id is read on each call, so the query uses whatever account Admin holds at that
        // moment.
        String userId = Admin.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().idCard(userId, name, idCard).map(new ResponseMapper<>());
    }

    @Override
    public Observable<SimpleResponse> queryBankCard(String name, String bankCard) {
        String userId = Admin.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().bankCard(userId, name, bankCard).map(new ResponseMapper<>());
    }

    @Override
    public Observable<SimpleResponse> queryLicense(String name, String idNumber, String licenseNumber) {
        String userId = Admin.getInstance().getAccount().getUserId();
        // The license call passes the fixed value "2" between the id number and the license
        // number.
        return ApiClient.INSTANCE.getApi().license(userId, name, idNumber, "2", licenseNumber).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> queryRecord(String name, String idNumber, String mobile) {
        String userId = Admin.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().record(userId, name, idNumber, mobile).map(new ResponseMapper<>());
    }
}
