/*
 * Implements both record queries against the shared API client. Each call sends the current
 * account's user id, the caller's map and Integer.MAX_VALUE as a decimal string. Every response
 * then passes through a ResponseMapper before reaching subscribers.
 */
package app.data.records;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.StoreInfo;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

public class RecordSourceImpl implements RecordSource {
    @Override
    public Observable<ApiResponse<StoreInfo>> fetchRecords(Map<String, String> map) {
        return ApiClient.INSTANCE.getApi().getRecords(AccountManager.getInstance().getAccount().getUserId(), map, String.valueOf(Integer.MAX_VALUE)).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<StoreInfo>> fetchSummaries(Map<String, String> map) {
        return ApiClient.INSTANCE.getApi().getSummaries(AccountManager.getInstance().getAccount().getUserId(), map, String.valueOf(Integer.MAX_VALUE)).map(new ResponseMapper<>());
    }
}
