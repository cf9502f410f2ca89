/*
 * Backs the agent and commission-level picker with API calls, each tagged with the signed-in
 * user's id read at call time.
 */
package app.project.select2.data;

import account.service.AccountManager;

import app.model.AgentInfo;
import app.model.ApiResponse;
import app.model.ApiStatus;
import app.model.CommissionRatio;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SelectRepositoryImpl implements SelectRepository {
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<ApiResponse<AgentInfo>> fetchAgents(Map<String, String> params) {
        return ApiClient.INSTANCE.getApi().getAgents(userId(), params).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<CommissionRatio>> fetchRatios() {
        // The same user id goes in twice, as the caller and as the parent to list under.
        return ApiClient.INSTANCE.getApi().getAreasByParent(userId(), userId()).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<CommissionRatio>> fetchDefaultRatios() {
        return ApiClient.INSTANCE.getApi().getAreas(userId()).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiStatus> assignRatio(String ratioId, String ids) {
        // ids goes through unchanged, so the caller must already have joined the agent ids with
        // commas, for example "12,15".
        return ApiClient.INSTANCE.getApi().setLevel(userId(), ratioId, ids).map(new ResponseMapper<>());
    }
}
