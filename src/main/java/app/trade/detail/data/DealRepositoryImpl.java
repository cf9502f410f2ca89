package app.trade.detail.data;

import android.webkit.MimeTypeMap;

import account.service.AccountManager;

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
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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

    private static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    /** One part named "files", as the other uploads send it. */
    @Override
    public Observable<List<ImageItem>> uploadPicture(String path, String uploadPath) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", new File(path).getName(),
                RequestBody.create(new File(path), MediaType.parse(type == null ? "image/*" : type)));
        return ApiClient.INSTANCE.getApi().uploadPictures(userId(), uploadPath, java.util.Collections.singletonList(part))
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> saveVisit(String preparationId, String location, String locationName, String accessingImg) {
        return ApiClient.INSTANCE.getApi().saveVisit(userId(), preparationId, location, locationName, accessingImg)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<TradeInfo> findTrade(String preparationId) {
        return ApiClient.INSTANCE.getApi().findTrade(preparationId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<TradeInfo> findAdjustApply(String preparationId) {
        return ApiClient.INSTANCE.getApi().findAdjustApply(userId(), preparationId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiMessage> saveTrade(Map<String, String> params, String tradeImg) {
        return ApiClient.INSTANCE.getApi().saveTrade(userId(), params, tradeImg).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiMessage> saveEarnestMoney(Map<String, String> params, String earnestImg) {
        return ApiClient.INSTANCE.getApi().saveEarnestMoney(userId(), params, earnestImg).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiMessage> saveAdjustApply(Map<String, String> params) {
        return ApiClient.INSTANCE.getApi().saveAdjustApply(userId(), params).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<CustomerFollowRecord>> listMyExaminations(String status, String type, int pageNo, int pageSize) {
        return ApiClient.INSTANCE.getApi().listMyExaminations(userId(), status, type, pageNo, pageSize)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ExamineNum> getMyExamineNum(String type) {
        return ApiClient.INSTANCE.getApi().getMyExamineNum(userId(), type).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<CustomerFollowRecord>> listToAudits(Map<String, String> params, int pageNo, int pageSize) {
        return ApiClient.INSTANCE.getApi().listToAudits(userId(), params, pageNo, pageSize).map(new ResponseMapper<>());
    }

    @Override
    public Observable<AuditNum> getToAuditNum(String type, Map<String, String> params) {
        return ApiClient.INSTANCE.getApi().getToAuditNum(userId(), type, params).map(new ResponseMapper<>());
    }
}
