/*
 * Sends each ProjectOwnerSource call to ApiClient with the signed-in user's id and unwraps the
 * payload through ResponseMapper. The id is fetched again for every call, so a change of account
 * affects the next request without recreating this source. The period calls pass beforeDate and
 * afterDate through unchanged.
 */
package app.commission.owner;

import account.service.AccountManager;

import app.model.ProjectDetail2;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

/**
 * specialSelect/specialDetail and its three period figures, for the signed-in user. The type, status
 * and tag filters go empty: every kind of report counts.
 */
public class ProjectOwnerRemoteSource implements ProjectOwnerSource {

    /**
     * Looks up the current account on each call instead of caching its id.
     */
    private static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<ProjectDetail2> getDetail(String projectId) {
        return ApiClient.INSTANCE.getApi().getSpecialDetail(userId(), projectId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ProjectDetail2.ChartOption> getBusinessTrend(String projectId, String beforeDate, String afterDate) {
        return ApiClient.INSTANCE.getApi().getBusinessTrendSingle(userId(), projectId, beforeDate, afterDate, "", "")
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ProjectDetail2.OperationStats> getOperation(String projectId, String beforeDate, String afterDate) {
        return ApiClient.INSTANCE.getApi().getOperationSingle(userId(), projectId, beforeDate, afterDate, "", "")
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ProjectDetail2.MoneySummary> getReceivableMoney(String projectId, String beforeDate, String afterDate) {
        // Takes one trailing filter, where the other two period calls take two.
        return ApiClient.INSTANCE.getApi().getReceivableMoneySingle(userId(), projectId, beforeDate, afterDate, "")
                .map(new ResponseMapper<>());
    }
}
