/*
 * Abstracts where the store list comes from: a parameter map in, one response stream out.
 */
package app.store.list.data;

import app.model.AgentSummary;
import app.model.ApiResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface StoreDataSource {
    Observable<ApiResponse<AgentSummary>> loadStores(Map<String, String> map);
}
