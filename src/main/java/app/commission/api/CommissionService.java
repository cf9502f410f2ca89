package app.commission.api;

import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.CommissionConfig;
import app.model.CommissionItem;
import app.model.ProjectAmount;

import io.reactivex.Observable;

import java.util.List;

/**
 * Commission queries for one project; results are wrapped in ApiResult2.
 */
public interface CommissionService {

    Observable<ApiResult2> loadSummary(String projectId, String isHideByCategory);

    Observable<ApiResult2> loadByAccount(String projectId);

    /**
     * A team member's commissions, a page at a time: of the project type (all when null), matching
     * the search, of the payment status ("-1" all).
     */
    Observable<ApiResponse<CommissionItem>> loadByAgent(String agentId, String projectType, String search,
                                                        int pageNo, int pageSize, String status);

    /**
     * The commission rules of the member's projects.
     */
    Observable<List<ProjectAmount>> loadAmounts(String agentId);

    /**
     * The commission periods of the project that the agent may pick at the date.
     */
    Observable<List<CommissionConfig>> loadTimeRanges(String agentId, String projectId, String currentDate);

}
