package app.commission.api;

import account.service.AccountManager;

import app.model.ApiResult2;
import app.network.ApiClient;

import base.http.ResponseMapper;

import h.a.e_2;

public class CommissionServiceImpl implements CommissionService {
    @Override
    public e_2<ApiResult2> loadSummary(String projectId, String isHideByCategory) {
        return ApiClient.INSTANCE.getApi().loadCommissionSummary(projectId, isHideByCategory)
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<ApiResult2> loadByAccount(String projectId) {
        // The user id comes from the signed-in account, not a parameter, so an account must exist
        // before this call.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().loadCommissionByAccount(userId, projectId)
                .v(new ResponseMapper<>());
    }
}
