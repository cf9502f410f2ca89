/*
 * Declares two record queries, each taking a parameter map and emitting a wrapped StoreInfo
 * response.
 */
package app.data.records;

import app.model.ApiResponse;
import app.model.StoreInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface RecordSource {
    Observable<ApiResponse<StoreInfo>> fetchRecords(Map<String, String> map);

    Observable<ApiResponse<StoreInfo>> fetchSummaries(Map<String, String> map);
}
