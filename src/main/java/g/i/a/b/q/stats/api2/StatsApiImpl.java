/*
 * Implements StatsApi over ApiClient's service. Each call reads the logged-in account's user id at
 * call time and sends it as the first argument. Each response is then mapped through
 * ResponseMapper into the model type. The overview methods pass their own argument second, so the
 * parameter named userId is not the logged-in user.
 */
package g.i.a.b.q.stats.api2;

import account.service.AccountManager;

import app.model.AgentResponse;
import app.model.NumberSummary;
import app.model.StatusInfo;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.HashMap;

public class StatsApiImpl implements StatsApi {

    @Override
    public Observable<StatusInfo> fetchStats(HashMap<String, String> params) {
        // The user id is read on every call, not cached, so each request uses whichever account is
        // current.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getStatistics(userId, params)
                .map(new ResponseMapper<>());
    }
    @Override
    public Observable<AgentResponse> fetchOverview(String userId) {
        // The local named projectId holds the logged-in user id; the caller's id goes second.
        String projectId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getAgentOverview(projectId,userId)

                .map(new ResponseMapper<>());
    }
    @Override
    public Observable<NumberSummary> fetchCustomers(HashMap<String, String> params) {
        String ids = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getNumberSummary(ids,params)
                .map(new ResponseMapper<>());
            }
    @Override
    public Observable<AgentResponse> fetchOverviewByDate(String userId) {
        // Same argument order as fetchOverview, but requests the store overview endpoint.
        String projectId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getStoreOverview(projectId,userId)

                .map(new ResponseMapper<>());
    }
}
