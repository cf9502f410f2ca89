/*
 * Implements the store data source over remote APIs, and tags each call with the logged-in
 * account's broker id. Picture upload goes through the city manager's API with the "addstore"
 * label, and the other two calls go through the shared ApiClient. Each response is mapped with
 * ResponseMapper before it reaches the caller.
 */
package app.store.upload.data;

import account.service.AccountManager;
import app.model.ImageItem;
import app.model.StoreSaveResult;
import app.model.StoreWrapper;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.List;

public class StoreRemoteSource implements StoreDataSource {
    @Override
    public Observable<List<ImageItem>> uploadPictures2(List<MultipartBody.Part> parts) {
        // The broker id is read from the account on every call rather than cached.
        String broId = AccountManager.getInstance().getAccount().getBrokerId();
        return CityManager.getApi()
                .uploadPictures(broId, "addstore", parts)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<StoreWrapper> getStoreInfo(String topId) {
        String broId = AccountManager.getInstance().getAccount().getBrokerId();
        return ApiClient.INSTANCE.getApi()
                .getStoreInfo(broId, topId)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<StoreSaveResult> saveStore(HashMap<String, String> params, String imageIds) {
        String broId = AccountManager.getInstance().getAccount().getBrokerId();
        return ApiClient.INSTANCE.getApi()
                .saveStore(broId, params, imageIds)
                .map(new ResponseMapper<>());
    }
}
