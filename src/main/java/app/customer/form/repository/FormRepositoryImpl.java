/*
 * Backs the form repository with the shared ApiClient API: every call passes the logged-in user's
 * id first and maps the raw response through a new ResponseMapper. The user id is read when each
 * method is called, so a request always carries whichever account is current at that moment.
 */
package app.customer.form.repository;

import account.service.AccountManager;

import app.model.ApiMessage;
import app.model.ImageItem;
import app.model.PreparationDetail;
import app.model.SmartOption;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class FormRepositoryImpl implements FormRepository {
    /**
     * Reads the id fresh from the AccountManager singleton on every call; getAccount() is
     * dereferenced directly, so an account must be loaded before any request is built.
     */
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    /**
     * The saved recognition is read back through the earnest-money audit endpoint without updating
     * it ("0").
     */
    @Override
    public Observable<PreparationDetail> getDetail(String preparationId) {
        return ApiClient.INSTANCE.getApi().auditEarnestMoney(userId(), preparationId, "0").map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<SmartOption>> getOptions(String type) {
        return ApiClient.INSTANCE.getApi().getSmartOptions(userId(), type).map(new ResponseMapper<>());
    }

    /**
     * Saves the recognition (earnest money) record; photos is the '|'-joined list of uploaded URLs.
     */
    @Override
    public Observable<ApiMessage> submit(Map<String, String> params, String photos) {
        return ApiClient.INSTANCE.getApi().saveEarnestMoney(userId(), params, photos).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<ImageItem>> uploadPhotos(List<MultipartBody.Part> parts) {
        return ApiClient.INSTANCE.getApi().uploadPictures(userId(), "recognition", parts).map(new ResponseMapper<>());
    }
}
