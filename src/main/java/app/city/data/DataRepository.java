/*
 * Implements the data source by reading the signed-in account's user id and calling the shared API
 * client with it. Each raw response is mapped through a ResponseMapper before it reaches the
 * subscriber.
 */
package app.city.data;

import account.service.AccountManager;

import app.model.TeamStats;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

public class DataRepository implements DataApi {
    @Override
    public Observable<TeamStats.MoneyData> getFirstList(Map<String, String> map) {
        String agentId = AccountManager.getInstance().getAccount().getUserId();
        // The id is put into the caller's own map, so that map must be mutable and keeps the extra
        // "agentId" key afterwards; the id is also passed as a separate argument.
        map.put("agentId", agentId);
        return ApiClient.INSTANCE.getApi().getMoneyData(agentId, map).map(new ResponseMapper<>());
    }

    @Override
    public Observable<TeamStats.DataStatistics> getSecondList(Map<String, String> map) {
        String agentId = AccountManager.getInstance().getAccount().getUserId();
        map.put("agentId", agentId);
        return ApiClient.INSTANCE.getApi().getDataStatistics(agentId, map).map(new ResponseMapper<>());
    }

    @Override
    public Observable<TeamStats> getAccountInfo() {
        String agentId = AccountManager.getInstance().getAccount().getUserId();
        // Unlike the two list calls, this one sends only the id and takes no query map.
        return ApiClient.INSTANCE.getApi().getTeamStats(agentId).map(new ResponseMapper<>());
    }
}
