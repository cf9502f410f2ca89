/*
 * Contract for loading one trip's detail by route id as an Observable of RouteInfoResponse;
 * ProjectDetailRemoteSource implements it.
 */
package com.realty.client.app.ui.projectdetail.data;

import app.model.RouteInfoResponse;

import io.reactivex.Observable;

/**
 * The detail of an island trip (route time): its state, customers, matters and route items.
 */
public interface ProjectDetailDataSource {
    Observable<RouteInfoResponse> fetchDetail(String routeId);
}
