/*
 * Supplies the map points for each place type as observables, one method per type; the presenter
 * takes any implementation in its constructor.
 */
package com.estate.business.city.view.map.data;

import app.model.MapPoint;

import io.reactivex.Observable;

import java.util.List;

/**
 * The places the map search shows: stores, the projects of the current city, or companies.
 */
public interface MapSource {
    Observable<List<MapPoint>> loadStores();

    Observable<List<MapPoint>> loadProjects();

    Observable<List<MapPoint>> loadCompanies();
}
