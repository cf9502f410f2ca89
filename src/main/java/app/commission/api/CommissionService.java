package app.commission.api;

import app.model.ApiResult2;

import io.reactivex.Observable;

/**
 * Commission queries for one project; results are wrapped in ApiResult2.
 */
public interface CommissionService {

    Observable<ApiResult2> loadSummary(String projectId, String isHideByCategory);

    Observable<ApiResult2> loadByAccount(String projectId);

}
