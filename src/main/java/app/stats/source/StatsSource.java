/*
 * Declares two lookups keyed by phone number, each returning an RxJava Observable of its response
 * type.
 */
package app.stats.source;

import app.model.ApiResult2;
import app.model.RouteInfoResponse;

import io.reactivex.Observable;

/**
 * @description 数据统计接口
 */
public interface StatsSource {

    Observable<RouteInfoResponse> fetchRecords(String phoneNum);

    Observable<ApiResult2> fetchDetails(String phoneNum);
}
