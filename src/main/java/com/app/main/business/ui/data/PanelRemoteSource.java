/*
 * Serves the filter panels with a network request per call through the shared ApiClient. The one
 * exception is the nation list, which comes from TeamRemoteApiImpl.
 */
package com.app.main.business.ui.data;

import account.service.AccountManager;

import app.model.NationItem;
import app.model.SmartOption;
import app.network.ApiClient;
import app.service.CityManager;
import app.team.remote.TeamRemoteApiImpl;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

public class PanelRemoteSource implements PanelSource {

    @Override
    public Observable<List<NationItem>> loadNations(String projectType) {
        // The list screen's own source serves commonSelect/projectCityNationlist.
        return new TeamRemoteApiImpl().loadMemberList(projectType);
    }

    @Override
    public Observable<List<SmartOption>> loadDict(String type) {
        // Reads the signed-in user's id at call time. ResponseMapper turns the response into the
        // option list.
        return ApiClient.INSTANCE.getApi().getSmartOptions(AccountManager.getInstance().getAccount().getUserId(), type)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<SmartOption>> loadLabels(String projectType, String type) {
        // Labels are requested with the account token instead of the user id. They also depend on
        // the current city, so the same type can return different labels after the city changes.
        return ApiClient.INSTANCE.getApi().getStoreList(AccountManager.getInstance().getAccount().getToken(),
                CityManager.getInstance().getCurrentCity().getId(), projectType, type)
                .map(new ResponseMapper<>());
    }
}
