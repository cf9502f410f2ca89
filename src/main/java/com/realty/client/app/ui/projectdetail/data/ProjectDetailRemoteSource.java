/*
 * Fulfils the trip-detail contract by handing the route id straight to the inherited fetchRecords,
 * so how the request is made and parsed is decided entirely in StatsSourceImpl.
 */
package com.realty.client.app.ui.projectdetail.data;

import app.model.RouteInfoResponse;
import app.stats.source.StatsSourceImpl;

import io.reactivex.Observable;

/**
 * Loads the trip through {@link StatsSourceImpl#fetchRecords(String)} (shoppingSelect/routetimeDetails).
 */
public class ProjectDetailRemoteSource extends StatsSourceImpl implements ProjectDetailDataSource {
    @Override
    public Observable<RouteInfoResponse> fetchDetail(String routeId) {
        return fetchRecords(routeId);
    }
}
