/*
 * Abstracts fetching FeedCard projects for a type code, extra query parameters and page settings,
 * delivered as an RxJava Observable of the wrapped response.
 */
package app.project.select.data;

import app.model.ApiResponse;
import app.model.FeedCard;

import io.reactivex.Observable;

import java.util.Map;

public interface ProjectDataSource {

    Observable<ApiResponse<FeedCard>> requestProjects(String typeFilter,
                                             Map<String, String> queryParams,
                                             int page,
                                             int pageSize);
}
