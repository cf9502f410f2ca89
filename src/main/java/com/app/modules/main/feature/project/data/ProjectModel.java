package com.app.modules.main.feature.project.data;

import app.model.ProjectTab;

import io.reactivex.Observable;

import java.util.List;

/**
 * The news tabs of a project (building screen).
 */
public interface ProjectModel {
    Observable<List<ProjectTab>> queryTabs(String projectId);
}
