/*
 * Contract for paging through one customer's visit records, with page number and size passed to
 * the request.
 */
package app.project.list.data;

import app.model.ApiResponse;
import app.model.VisitRecordList;

import io.reactivex.Observable;

/**
 * One page of the projects a customer visited (customer record screen).
 */
public interface ProjectDataSource {
    Observable<ApiResponse<VisitRecordList.VisitRecord>> fetchProjects(String customerId, int pageNo, int pageSize);
}
