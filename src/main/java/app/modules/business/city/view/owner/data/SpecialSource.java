/*
 * One call per page; the remote implementation sends pageNo and pageSize unchanged to
 * listSpecials.
 */
package app.modules.business.city.view.owner.data;

import app.model.ApiResponse;
import app.model.SpecialItem;

import io.reactivex.Observable;

/**
 * The projects of the signed-in project owner, page by page.
 */
public interface SpecialSource {
    Observable<ApiResponse<SpecialItem>> fetchProjects(int pageNo, int pageSize);
}
