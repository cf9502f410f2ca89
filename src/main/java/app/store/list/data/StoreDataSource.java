package app.store.list.data;

import app.model.AgentSummary;
import app.model.ApiResponse;

import h.a.e_2;

import java.util.Map;

public interface StoreDataSource {
    /**
     * The map's entries are sent as filters: search, status, companyId or storeId as set by the
     * presenter.
     */
    e_2<ApiResponse<AgentSummary>> loadStores(Map<String, String> map);
}
