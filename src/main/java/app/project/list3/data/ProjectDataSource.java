/*
 * Contract for the shop visitor screen: a keyword-filtered page of visitor records and the overall
 * visit totals, both delivered as Observables.
 */
package app.project.list3.data;

import app.model.ApiResponse;
import app.model.VisitStatisticsResponse;
import app.model.VisitorRecord;

import io.reactivex.Observable;

/**
 * Visitors of the shop's projects: one page of visit records and the visit totals.
 */
public interface ProjectDataSource {
    Observable<ApiResponse<VisitorRecord>> loadVisitors(String keyword, int pageNo, int pageSize);

    Observable<VisitStatisticsResponse> loadStatistics();
}
