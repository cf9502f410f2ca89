/*
 * Implements both lookups the same way: it reads the current account's user id as the agent id,
 * calls the shared ApiClient with that id and the phone number, and maps the response through
 * ResponseMapper.
 */
package app.stats.source;

import account.service.AccountManager;
import app.model.ApiResult2;
import app.model.RouteInfoResponse;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

/**
 * @description 数据统计数据仓库
 */
public class StatsSourceImpl implements StatsSource {

    @Override
    public Observable<RouteInfoResponse> fetchRecords(String phoneNum) {
        // The account is read on each call, so the agent id follows whoever is logged in when the
        // request is built.
        String agentId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .queryRecords(agentId, phoneNum)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> fetchDetails(String phoneNum) {
        String agentId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .queryDetails(agentId, phoneNum)
                .map(new ResponseMapper<>());
    }
}
