/*
 * Declares one paged customer-feed query that takes filter parameters, a page number and a page
 * size.
 */
package app.feed.api;

import app.model.ApiResponse;
import app.model.CustomerRecord;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedApi {

    Observable<ApiResponse<CustomerRecord>> loadFeed(Map<String, String> params, int page, int pageSize);
}
