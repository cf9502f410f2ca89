package app.data.records;

import app.model.ApiResponse;
import app.model.StoreInfo;

import h.a.e_2;

import java.util.Map;

/**
 * Both calls take query parameters as a string map and emit StoreInfo responses.
 */
public interface RecordSource {
    e_2<ApiResponse<StoreInfo>> fetchRecords(Map<String, String> map);

    e_2<ApiResponse<StoreInfo>> fetchSummaries(Map<String, String> map);
}
