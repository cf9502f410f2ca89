package com.app.modules.main.feature.project.data;

import app.model.ProjectTab;
import app.project.tabs.data.TabsRepositoryImpl;

import io.reactivex.Observable;

import java.util.List;

/**
 * Same tabs as the project message screen loads, through {@link TabsRepositoryImpl}.
 */
public class ProjectModelImpl extends TabsRepositoryImpl implements ProjectModel {
    @Override
    public Observable<List<ProjectTab>> queryTabs(String projectId) {
        return fetchTabs(projectId);
    }
}
