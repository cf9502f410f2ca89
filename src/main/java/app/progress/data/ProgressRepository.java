/*
 * Both calls return an Observable of a paged response. params carries extra filter keys, and only
 * the paged call also takes a status and page numbers.
 */
package app.progress.data;

import app.model.ApiResponse;
import app.model.CustomerRecord;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Customer progress records: the team view (filter map only) and the paged view by status.
 */
public interface ProgressRepository {
    Observable<ApiResponse<CustomerRecord>> fetchProgressList(Map<String, String> params);

    Observable<ApiResponse<CustomerRecord>> fetchProgressPage(int status, int pageNo, int pageSize, Map<String, String> params);
}
