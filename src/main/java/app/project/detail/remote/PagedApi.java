package app.project.detail.remote;

import app.model.ApiResponse;
import app.model.ProjectEntry;

import h.a.e_2;

/**
 * Paged fetch of a project's entries by id and type.
 */
public interface PagedApi {
   e_2<ApiResponse<ProjectEntry>> fetchPage(String id, String type, int page, int pageSize);
}
