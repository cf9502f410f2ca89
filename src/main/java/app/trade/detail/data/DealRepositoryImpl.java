package app.trade.detail.data;

import account.service.AccountManager;

import app.model.CustomerDetailResponse;
import app.model.ResultResponse;
import app.model.SimpleResponse;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class DealRepositoryImpl implements DealRepository {

    @Override
    public Observable<CustomerDetailResponse> fetchDetail(String dealId) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getDealDetail(uid, dealId)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<SimpleResponse> fetchOffer(String dealId, String taskType) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .submitOffer(uid, dealId, taskType, "1", "")
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<SimpleResponse> fetchBargain(String dealId, String price) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .submitBargain(uid, dealId, price)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<CustomerDetailResponse> fetchDetailList(String type, String id, String extra) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getRecordDetail(uid, type, id, extra)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ResultResponse> fetchResult(String dealId) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .confirmResult(uid, dealId)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<SimpleResponse> fetchAgreement(String dealId, String otherPerson) {
        String uid = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .submitAgreement(uid, dealId, otherPerson)
                .map(new ResponseMapper<>());
    }
}
