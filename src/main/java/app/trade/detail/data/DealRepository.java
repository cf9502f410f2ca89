package app.trade.detail.data;

import app.model.CustomerDetailResponse;
import app.model.ResultResponse;
import app.model.SimpleResponse;

import io.reactivex.Observable;

public interface DealRepository {
    Observable<CustomerDetailResponse> fetchDetail(String dealId);

    Observable<SimpleResponse> fetchOffer(String dealId, String message);

    Observable<SimpleResponse> fetchBargain(String dealId, String price);

    Observable<CustomerDetailResponse> fetchDetailList(String type, String id, String extra);

    Observable<ResultResponse> fetchResult(String dealId);

    Observable<SimpleResponse> fetchAgreement(String dealId, String otherPerson);
}
