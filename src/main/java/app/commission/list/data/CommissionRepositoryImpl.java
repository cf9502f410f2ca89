package app.commission.list.data;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.CommissionItem;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommissionRepositoryImpl implements CommissionRepository {
    @Override
    public Observable<ApiResponse<CommissionItem>> loadList(String projectId, String dateMode, Map<String, String> params,
                                                            String status, String keyword, int pageNo, int pageSize) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // The caller's map is copied; the status filter travels as "auditStatus" next to the map's
        // own "status".
        Map<String, String> query = new HashMap<>(params);
        query.put("auditStatus", status == null ? "" : status);
        return ApiClient.INSTANCE.getApi().listReceivableMoney(userId, dateMode, keyword, pageNo, pageSize, projectId, query)
                .map(new ResponseMapper<>());
    }
}
