package app.stats.source;

import app.model.ApiResult2;
import app.model.RouteInfoResponse;

import h.a.e_2;

/**
 * @description 数据统计接口
 */
public interface StatsSource {

    /**
     * Both queries are keyed by phone number; the signed-in agent id is added by the
     * implementation.
     */
    e_2<RouteInfoResponse> fetchRecords(String phoneNum);

    e_2<ApiResult2> fetchDetails(String phoneNum);
}
