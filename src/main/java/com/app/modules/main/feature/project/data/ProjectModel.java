/*
 * The building tabs arrive as an RxJava Observable, keyed only by the project id.
 */
package com.app.modules.main.feature.project.data;

import app.model.ProjectTab;

import io.reactivex.Observable;

import java.util.List;

/**
 * The tabs of the building screen: one per building of the project.
 */
public interface ProjectModel {
    Observable<List<ProjectTab>> queryTabs(String projectId);
}
