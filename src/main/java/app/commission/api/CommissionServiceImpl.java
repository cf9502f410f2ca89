package app.commission.api;

import account.service.AccountManager;

import app.model.ApiResult2;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class CommissionServiceImpl implements CommissionService {
    @Override
    public Observable<ApiResult2> loadSummary(String projectId, String isHideByCategory) {
        return ApiClient.INSTANCE.getApi().loadCommissionSummary(projectId, isHideByCategory)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> loadByAccount(String projectId) {
        // The user id comes from the signed-in account, not a parameter, so an account must exist
        // before this call.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().loadCommissionByAccount(userId, projectId)
                .map(new ResponseMapper<>());
    }
}
