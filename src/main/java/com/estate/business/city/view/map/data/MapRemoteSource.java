/*
 * Fetches the three kinds of map points from the API for the signed-in user, and maps each
 * response to a plain list through ResponseMapper.
 */
package com.estate.business.city.view.map.data;

import account.service.AccountManager;

import app.model.MapPoint;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

public class MapRemoteSource implements MapSource {

    /**
     * Read on every call, so each request carries the user who is signed in when the request is
     * built.
     */
    private static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<List<MapPoint>> loadStores() {
        return ApiClient.INSTANCE.getApi().listMapStores(userId()).map(new ResponseMapper<>());
    }

    /** The projects of the current city; no city type is sent. */
    @Override
    public Observable<List<MapPoint>> loadProjects() {
        // The city id is likewise read when the request is built, so a city change affects only
        // later loads.
        return ApiClient.INSTANCE.getApi().listMapProjects(userId(), CityManager.getInstance().getCurrentCity().getId(), null)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<MapPoint>> loadCompanies() {
        return ApiClient.INSTANCE.getApi().listMapCompanies(userId()).map(new ResponseMapper<>());
    }
}
