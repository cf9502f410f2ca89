/*
 * Implements the commission calls by forwarding each one to the shared ApiClient's API and passing
 * its reply through a new ResponseMapper, so callers receive the body type the interface declares.
 * No method keeps state, and each call returns an Observable that does nothing until it is
 * subscribed.
 */
package app.commission.api;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.CommissionConfig;
import app.model.CommissionItem;
import app.model.ProjectAmount;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

public class CommissionServiceImpl implements CommissionService {
    @Override
    public Observable<ApiResult2> loadSummary(String projectId, String isHideByCategory) {
        return ApiClient.INSTANCE.getApi().loadCommissionSummary(projectId, isHideByCategory)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> loadByAccount(String projectId) {
        // Only this method reads the signed-in account, so an account must be set before it is
        // called; the other methods use the ids their caller passes.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().loadCommissionByAccount(userId, projectId)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<CommissionItem>> loadByAgent(String agentId, String projectType, String search,
                                                               int pageNo, int pageSize, String status) {
        // The member's id goes as the user, so the list is the member's own.
        return ApiClient.INSTANCE.getApi().listCommissions(agentId, projectType, search, pageNo, pageSize, status)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<ProjectAmount>> loadAmounts(String agentId) {
        // The second argument is always an empty string here, so only the agent id varies between
        // calls.
        return ApiClient.INSTANCE.getApi().getStoreList(agentId, "")
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<CommissionConfig>> loadTimeRanges(String agentId, String projectId, String currentDate) {
        return ApiClient.INSTANCE.getApi().getTimeRanges(agentId, projectId, currentDate)
                .map(new ResponseMapper<>());
    }
}
