/*
 * Declares one paged fetch of project entries by id, type, page number and page size.
 */
package app.project.detail.remote;

import app.model.ApiResponse;
import app.model.ProjectEntry;

import io.reactivex.Observable;

public interface PagedApi {
   Observable<ApiResponse<ProjectEntry>> fetchPage(String id, String type, int page, int pageSize);
}
