/*
 * Source of project cards for a given tab code, delivered as an Observable.
 */
package app.feature.project.data;

import app.model.ApiResponse;
import app.model.FeedCard;

import io.reactivex.Observable;

public interface ProjectRepository {
  
  Observable<ApiResponse<FeedCard>> fetchProjects (String tabCode);

}
