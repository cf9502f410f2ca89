package app.trade.detail.data;

import app.model.CustomerDetailResponse;
import app.model.ResultResponse;
import app.model.SimpleResponse;

import h.a.e_2;

public interface DealRepository {
    e_2<CustomerDetailResponse> fetchDetail(String dealId);

    e_2<SimpleResponse> fetchOffer(String dealId, String message);

    e_2<SimpleResponse> fetchBargain(String dealId, String price);

    e_2<CustomerDetailResponse> fetchDetailList(String type, String id, String extra);

    e_2<ResultResponse> fetchResult(String dealId);

    e_2<SimpleResponse> fetchAgreement(String dealId, String otherPerson);
}
