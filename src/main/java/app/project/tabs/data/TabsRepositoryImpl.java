/*
 * Fetches project tabs for the signed-in user's id, taken from AccountManager, and maps the API
 * response into the tab list through ResponseMapper.
 */
package app.project.tabs.data;

import account.service.AccountManager;

import app.model.ProjectTab;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

public class TabsRepositoryImpl implements TabsRepository {
    @Override
    public Observable<List<ProjectTab>> fetchTabs(String projectId) {
        // The user id is read when fetchTabs is called, so each call uses the current account.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .fetchProjectTabs(userId,projectId)
                .map(new ResponseMapper<>());
    }
}
