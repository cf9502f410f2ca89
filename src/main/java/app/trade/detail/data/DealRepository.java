package app.trade.detail.data;

import app.model.ApiMessage;
import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.AuditNum;
import app.model.CustomerDetailResponse;
import app.model.CustomerFollowRecord;
import app.model.ExamineNum;
import app.model.ImageItem;
import app.model.ResultResponse;
import app.model.SimpleResponse;
import app.model.TradeInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DealRepository {
    Observable<CustomerDetailResponse> fetchDetail(String dealId);

    Observable<SimpleResponse> fetchOffer(String dealId, String message);

    Observable<SimpleResponse> fetchBargain(String dealId, String price);

    Observable<CustomerDetailResponse> fetchDetailList(String type, String id, String extra);

    Observable<ResultResponse> fetchResult(String dealId);

    Observable<SimpleResponse> fetchAgreement(String dealId, String otherPerson);

    // The visit and the deal that follow the progress, and the audit lists.

    /** Uploads the picture at the local path under the upload tag; the server answers its URL. */
    Observable<List<ImageItem>> uploadPicture(String path, String uploadPath);

    Observable<ApiResult2> saveVisit(String preparationId, String location, String locationName, String accessingImg);

    Observable<TradeInfo> findTrade(String preparationId);

    Observable<TradeInfo> findAdjustApply(String preparationId);

    Observable<ApiMessage> saveTrade(Map<String, String> params, String tradeImg);

    Observable<ApiMessage> saveEarnestMoney(Map<String, String> params, String earnestImg);

    Observable<ApiMessage> saveAdjustApply(Map<String, String> params);

    Observable<ApiResponse<CustomerFollowRecord>> listMyExaminations(String status, String type, int pageNo, int pageSize);

    Observable<ExamineNum> getMyExamineNum(String type);

    Observable<ApiResponse<CustomerFollowRecord>> listToAudits(Map<String, String> params, int pageNo, int pageSize);

    Observable<AuditNum> getToAuditNum(String type, Map<String, String> params);
}
