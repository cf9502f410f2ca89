/*
 * Defines one paged list call. Whether the list holds one agent's commissions or a project's
 * receivables is fixed by the implementing instance, not by the arguments.
 */
package app.commission.list.data;

import app.model.ApiResponse;
import app.model.CommissionItem;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Pages of the commission list of a project, filtered by date mode, query map, status and keyword.
 */
public interface CommissionRepository {
    /**
     * pageNo and pageSize go to the server unchanged. The implementation dereferences params, so
     * it must not be null.
     */
    Observable<ApiResponse<CommissionItem>> loadList(String projectId, String dateMode, Map<String, String> params,
                                                     String status, String keyword, int pageNo, int pageSize);
}
