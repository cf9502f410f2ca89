package app.report.data;

import account.service.AccountManager;

import app.model.AccountInfo;
import app.model.ApiResult2;
import app.network.ApiClient;

import common.network.ResponseMapper;

import h.a.e_2;

public class ReportDataSourceImpl implements ReportDataSource {

    public e_2<AccountInfo> fetchList() {
        // The user id is read from the current account on every call, and the list request always
        // sends the fixed value "1".
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().fetchList(userId, "1").v(new ResponseMapper<>());
    }

    public e_2<ApiResult2> fetchDetail(String projectId) {
        return ApiClient.INSTANCE.getApi().fetchDetail(projectId).v(new ResponseMapper<>());
    }
}
