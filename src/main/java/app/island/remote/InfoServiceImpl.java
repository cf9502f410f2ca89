package app.island.remote;

import app.model.SimpleResponse;
import app.model.ApiResult2;
import app.main.module.base.account.Admin;
import app.network.ApiClient;
import app.main.common.net.mapper.ResponseMapper;

import h.a.e_2;

/**
 * Every call needs a logged-in account and reads its user id at call time, so a change of account
 * applies to the next query.
 */
public class InfoServiceImpl implements InfoService {
    @Override
    public e_2<SimpleResponse> queryIdCard(String name, String idCard) {
        String userId = Admin.getInstance().getAccount().getUserId();
        // The same ResponseMapper step is applied to every endpoint's result before it is
        // returned.
        return ApiClient.INSTANCE.getApi().idCard(userId, name, idCard).v(new ResponseMapper<>());
    }

    @Override
    public e_2<SimpleResponse> queryBankCard(String name, String bankCard) {
        String userId = Admin.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().bankCard(userId, name, bankCard).v(new ResponseMapper<>());
    }

    @Override
    public e_2<SimpleResponse> queryLicense(String name, String idNumber, String licenseNumber) {
        String userId = Admin.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().license(userId, name, idNumber, "2", licenseNumber).v(new ResponseMapper<>());
    }

    @Override
    public e_2<ApiResult2> queryRecord(String name, String idNumber, String mobile) {
        String userId = Admin.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().record(userId, name, idNumber, mobile).v(new ResponseMapper<>());
    }
}
