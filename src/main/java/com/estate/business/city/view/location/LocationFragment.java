/*
 * Shows a marker at the given point on an AMap MapView, passing the fragment's lifecycle calls on
 * to the view. When index is 0 or more, it also builds one tab per name in rp_store_poi_tab_array.
 * Selecting a tab runs an async PoiSearch within 3000 m for the type at the same position in
 * rp_store_poi_type_array. The results replace the map markers and the rows below it, with the
 * point's own marker put back each time. The navigate button passes the point's coordinates to
 * MapNavigator.
 */
package com.estate.business.city.view.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.material.tabs.TabLayout;

import app.R;
import app.util.MapNavigator;
import base.ui.BaseFragment;

/**
 * A point on the map with the route to it. Opened for a project's location it also lists what is
 * around it, one kind per tab (the kinds of the details screen's map), starting with the kind that
 * was chosen there.
 */
public class LocationFragment extends BaseFragment {

    public MapView mapView;
    public AMap aMap;
    public LatLng latLng;
    public PoiSearch poiSearch;
    public LinearLayout poiList;

    public static LocationFragment newInstance(LatLng latLng) {
        // An index of -1 hides the tabs, so no place search ever runs.
        return newInstance(latLng, -1);
    }

    /** index is the tab of places around the point to show first, -1 for none. */
    public static LocationFragment newInstance(LatLng latLng, int index) {
        Bundle args = new Bundle();
        args.putParcelable("latLng", latLng);
        args.putInt("index", index);
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment_location, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.title)).setText(R.string.details_location);
        view.findViewById(R.id.navigate).setOnClickListener(this::onNavigateClick);
        latLng = getArguments().getParcelable("latLng");
        if (latLng == null) {
            // A missing point falls back to latitude 0, longitude 0, so the map and the navigate
            // button still have coordinates to use.
            latLng = new LatLng(0, 0);
        }
        mapView = view.findViewById(R.id.map_view);
        // MapView needs onCreate with the saved state before getMap is used; the remaining
        // lifecycle calls are forwarded at the end of the class.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(latLng));
        // The camera uses zoom 15 with no tilt or bearing.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)));
        poiList = view.findViewById(R.id.poi_list);
        TabLayout tabs = view.findViewById(R.id.tabs);
        int index = getArguments().getInt("index");
        if (index >= 0) {
            // poiSearch exists only in this branch, and search is reached only from the tab
            // listener added here, so it is never used while null.
            poiSearch = new PoiSearch(getContext(), null);
            // This is a 3000 m radius around the point; the distance of each result is measured
            // from this centre.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 3000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int code) {
                    // Failed or empty searches are ignored, so the previous markers and rows stay
                    // on screen.
                    if (code == AMapException.CODE_AMAP_SUCCESS && result != null) {
                        showPois(result);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int code) {
                }
            });
            for (String name : getResources().getStringArray(R.array.rp_store_poi_tab_array)) {
                // Tabs are added unselected. Otherwise the first tab would already be selected,
                // and the select() call below would count as a reselect that never starts a
                // search.
                tabs.addTab(tabs.newTab().setText(name), false);
            }
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    search(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // The index is clamped to the last tab; an index of 7 with 5 tabs selects tab 4.
            // Because the listener is already attached, this selection starts the first search.
            tabs.getTabAt(Math.min(index, tabs.getTabCount() - 1)).select();
        } else {
            tabs.setVisibility(View.GONE);
        }
        return view;
    }

    private void search(int index) {
        // The type array is read by tab position, so it must list its types in the same order as
        // the tab names and have at least as many entries.
        PoiSearch.Query query = new PoiSearch.Query(getResources().getStringArray(R.array.rp_store_poi_type_array)[index], "");
        // Only the first page of up to 20 places is ever fetched.
        query.setPageSize(20);
        query.setPageNum(1);
        poiSearch.setQuery(query);
        // The search returns through onPoiSearched on the listener set in onCreateView.
        poiSearch.searchPOIAsyn();
    }

    /** Each place gets a marker and a row; the project's own marker stays. */
    private void showPois(PoiResult result) {
        // clear removes every marker, including the point's own, so it is added again before the
        // new places; each tab switch fully replaces the previous results.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng));
        poiList.removeAllViews();
        for (PoiItem poi : result.getPois()) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude())));
            View row = LayoutInflater.from(getContext()).inflate(R.layout.rp_project_poi_item_layout, poiList, false);
            ((TextView) row.findViewById(R.id.titleText)).setText(poi.getTitle());
            ((TextView) row.findViewById(R.id.distanceText)).setText(getString(R.string.app_distance_meter, poi.getDistance()));
            poiList.addView(row);
        }
    }

    /** Route planning to the point in the AMap app. */
    private void onNavigateClick(View v) {
        // Both coordinates are passed as strings, with the app name as the label.
        MapNavigator.openAmapRoute(getContext(), getString(R.string.app_name),
                String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView has to receive each host lifecycle call to pause and resume rendering and to
        // release its resources.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This lets the map's own state come back through the savedInstanceState given to
        // onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This frees the map's resources when the fragment is destroyed.
        mapView.onDestroy();
    }
}
