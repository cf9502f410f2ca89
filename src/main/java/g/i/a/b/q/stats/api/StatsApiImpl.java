/*
 * Implements the statistics calls over the shared ApiClient and converts each raw response through
 * a ResponseMapper. The account statistics and agent detail requests also send the signed-in
 * account's user id as their first argument, while the store list passes its arguments through
 * unchanged.
 */
package g.i.a.b.q.stats.api;

import account.service.AccountManager;
import app.model.AgentDetail;
import app.model.ProjectAmount;
import app.model.TeamStats;
import app.network.ApiClient;
import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class StatsApiImpl implements StatsApi {
    @Override
    public Observable<List<ProjectAmount>> fetchStoreList(String city, String name) {
        return ApiClient.INSTANCE.getApi().getStoreList(city, name)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<TeamStats.DataStatistics> fetchAccountStats(Map<String, String> body) {
        // Read on each call, so the next request always uses the account signed in at that moment.
        String id = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().getAgentStatistics(id, body)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<AgentDetail> fetchDetail(String agentId) {
        String id = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().getTeamAgentDetails(id, agentId)
                .map(new ResponseMapper<>());
    }
}
