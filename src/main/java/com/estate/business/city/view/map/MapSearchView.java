/*
 * Callback that receives the loaded map points, each of which is shown as a named marker.
 */
package com.estate.business.city.view.map;

import app.model.MapPoint;

import core.mvp.OrderView;

import java.util.List;

public interface MapSearchView extends OrderView {
    void showPoints(List<MapPoint> points);
}
