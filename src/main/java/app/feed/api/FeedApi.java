package app.feed.api;

import app.model.ApiResponse;
import app.model.CustomerRecord;

import h.a.e_2;

import java.util.Map;

public interface FeedApi {

    /**
     * Loads one page of customer records; params are passed on as filters.
     */
    e_2<ApiResponse<CustomerRecord>> loadFeed(Map<String, String> params, int page, int pageSize);
}
