/*
 * Loads the agent list from the network API for the signed-in account's mobile number. It passes
 * the caller's parameter map unchanged, sends Integer.MAX_VALUE as text for the third argument,
 * and unwraps each response through ResponseMapper.
 */
package app.store.list.data;

import account.service.AccountManager;
import app.model.AgentSummary;
import app.model.ApiResponse;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

public class NetStoreDataSource implements StoreDataSource {
    @Override
    public Observable<ApiResponse<AgentSummary>> loadStores(Map<String, String> map) {
        String mobile = AccountManager.getInstance()
                .getAccount().getMobile();
        return ApiClient.INSTANCE.getApi()
                .getStoreList(mobile, map, String.valueOf(Integer.MAX_VALUE))
                .map(new ResponseMapper<>());
    }
}
