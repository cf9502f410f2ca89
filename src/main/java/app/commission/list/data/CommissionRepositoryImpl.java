/*
 * Chooses between two server calls by the agentId fixed at construction. A non-null agentId lists
 * that agent's commissions through CommissionService; a null one lists a project's receivables
 * through ApiClient for the signed-in user. Both branches return the same ApiResponse page type.
 */
package app.commission.list.data;

import account.service.AccountManager;

import app.commission.api.CommissionService;
import app.commission.api.CommissionServiceImpl;
import app.model.ApiResponse;
import app.model.CommissionItem;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommissionRepositoryImpl implements CommissionRepository {
    /** The team member whose commissions are listed, or null for the receivables of a project. */
    public final String agentId;
    /**
     * Created with each repository and used only in the agent branch.
     */
    public final CommissionService service = new CommissionServiceImpl();

    public CommissionRepositoryImpl(String agentId) {
        this.agentId = agentId;
    }

    @Override
    public Observable<ApiResponse<CommissionItem>> loadList(String projectId, String dateMode, Map<String, String> params,
                                                            String status, String keyword, int pageNo, int pageSize) {
        if (agentId != null) {
            // In this branch projectId and the status argument are ignored; the status filter
            // comes from the "status" entry of params instead.
            return service.loadByAgent(agentId, dateMode, keyword, pageNo, pageSize, params.get("status"));
        }
        // Read on each call, so the current account's id is used.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // The caller's map is copied; the status filter travels as "auditStatus" next to the map's
        // own "status".
        Map<String, String> query = new HashMap<>(params);
        // A null status becomes "". For example, params {status=1} with status "2" sends status=1
        // and auditStatus=2.
        query.put("auditStatus", status == null ? "" : status);
        return ApiClient.INSTANCE.getApi().listReceivableMoney(userId, dateMode, keyword, pageNo, pageSize, projectId, query)
                .map(new ResponseMapper<>());
    }
}
