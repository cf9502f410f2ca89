package app.store.upload.data;

import account.service.AccountManager;
import app.model.ImageItem;
import app.model.StoreSaveResult;
import app.model.StoreWrapper;
import app.network.ApiClient;
import app.service.CityManager;

import common.net.rx.ResponseMapper;

import h.a.e_2;

import j.b0;

import java.util.HashMap;
import java.util.List;

public class StoreRemoteSource implements StoreDataSource {
    @Override
    public e_2<List<ImageItem>> uploadPictures2(List<b0.c_2> parts) {
        // The broker id is read from the current account on every call, so an account must be
        // present.
        String broId = AccountManager.getInstance().getAccount().getBrokerId();
        // The upload goes through CityManager.getApi() with the "addstore" tag, while the other
        // two calls use ApiClient.
        return CityManager.getApi()
                .uploadPictures(broId, "addstore", parts)
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<StoreWrapper> getStoreInfo(String topId) {
        String broId = AccountManager.getInstance().getAccount().getBrokerId();
        return ApiClient.INSTANCE.getApi()
                .getStoreInfo(broId, topId)
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<StoreSaveResult> saveStore(HashMap<String, String> params, String imageIds) {
        String broId = AccountManager.getInstance().getAccount().getBrokerId();
        return ApiClient.INSTANCE.getApi()
                .saveStore(broId, params, imageIds)
                .v(new ResponseMapper<>());
    }
}
