/*
 * Chooses which list of map points to load from the type and hands the result to the view's
 * showPoints. Loading and errors go through the shared consumers, and the view must be a Fragment
 * for the RxLife cast.
 */
package com.estate.business.city.view.map;

import androidx.fragment.app.Fragment;

import com.estate.business.city.view.map.data.MapSource;
import com.rxjava.rxlife.RxLife;

import app.model.MapPoint;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.Observable;

import java.util.List;

/**
 * Loads the places of the map search by type: 0 stores, 1 projects, 2 companies.
 */
public class MapPresenter extends BasePresenter {

    public static final int TYPE_STORE = 0;
    public static final int TYPE_PROJECT = 1;

    public final MapSearchView view;
    public final MapSource source;

    public MapPresenter(MapSearchView view, MapSource source) {
        this.view = view;
        this.source = source;
    }

    public void loadPoints(int type) {
        Observable<List<MapPoint>> points;
        // Any type other than 0 or 1 loads companies, for example 2 or even 7.
        if (type == TYPE_STORE) {
            points = source.loadStores();
        } else if (type == TYPE_PROJECT) {
            points = source.loadProjects();
        } else {
            points = source.loadCompanies();
        }
        // The subscription is tied to the fragment's lifecycle; on failure ErrorConsumer handles
        // it and showPoints is not called.
        points.compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<MapPoint>>(view) {
                    @Override
                    public void accept(List<MapPoint> list) throws Exception {
                        super.accept(list);
                        view.showPoints(list);
                    }
                }, new ErrorConsumer(view));
    }
}
