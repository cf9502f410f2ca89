package app.commission.api;

import app.model.ApiResult2;

import h.a.e_2;

/**
 * Commission queries for one project; results are wrapped in ApiResult2.
 */
public interface CommissionService {

    e_2<ApiResult2> loadSummary(String projectId, String isHideByCategory);

    e_2<ApiResult2> loadByAccount(String projectId);

}
