/*
 * Source of a project's tab list, delivered as an Observable.
 */
package app.project.tabs.data;

import app.model.ProjectTab;

import io.reactivex.Observable;

import java.util.List;

public interface TabsRepository {
    Observable<List<ProjectTab>> fetchTabs(String projectId);

}
