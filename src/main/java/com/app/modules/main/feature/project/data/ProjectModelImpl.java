/*
 * Fetches the building info for the signed-in user and the given project through the shared
 * ApiClient.
 */
package com.app.modules.main.feature.project.data;

import account.service.AccountManager;
import app.model.ProjectTab;
import app.network.ApiClient;
import core.net.ResponseMapper;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The buildings of a project as the building screen's tabs (commonSelect/projectBuildingInfo).
 */
public class ProjectModelImpl implements ProjectModel {
    @Override
    public Observable<List<ProjectTab>> queryTabs(String projectId) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // ResponseMapper unwraps the response. The list is then copied into a new ArrayList typed
        // as ProjectTab, widening the element type the API returns.
        return ApiClient.INSTANCE.getApi().getProjectBuildingInfo(userId, projectId)
                .map(new ResponseMapper<>())
                .map(ArrayList<ProjectTab>::new);
    }
}
