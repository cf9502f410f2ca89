package app.trade.detail.data;

import account.service.AccountManager;

import app.model.CustomerDetailResponse;
import app.model.ResultResponse;
import app.model.SimpleResponse;
import app.network.ApiClient;

import common.net.ResponseMapper;

import h.a.e_2;

public class DealRepositoryImpl implements DealRepository {

    @Override
    public e_2<CustomerDetailResponse> fetchDetail(String dealId) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getDealDetail(uid, dealId)
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<SimpleResponse> fetchOffer(String dealId, String taskType) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .submitOffer(uid, dealId, taskType, "1", "")
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<SimpleResponse> fetchBargain(String dealId, String price) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .submitBargain(uid, dealId, price)
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<CustomerDetailResponse> fetchDetailList(String type, String id, String extra) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getRecordDetail(uid, type, id, extra)
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<ResultResponse> fetchResult(String dealId) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .confirmResult(uid, dealId)
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<SimpleResponse> fetchAgreement(String dealId, String otherPerson) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .submitAgreement(uid, dealId, otherPerson)
                .v(new ResponseMapper<>());
    }
}
