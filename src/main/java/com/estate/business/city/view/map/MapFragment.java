/*
 * Shows a map of places of one type and moves the camera to the device's current location.
 * onCreateView starts two independent tasks, a one-shot location request and the presenter's point
 * load, and they may finish in either order. onLocationChanged moves the camera, and showPoints
 * replaces the markers. The MapView has each fragment lifecycle call forwarded to it by the
 * overrides below.
 */
package com.estate.business.city.view.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.estate.business.city.view.map.data.MapRemoteSource;

import java.util.List;

import app.R;
import app.model.MapPoint;
import base.ui.BaseFragment;

/**
 * Map search: the stores, projects or companies (by type) as named markers, the map centred on
 * the user's location.
 */
public class MapFragment extends BaseFragment implements MapSearchView, AMapLocationListener {

    public MapView mapView;
    public AMap aMap;
    public AMapLocationClient locationClient;
    public MapPresenter presenter;

    public static MapFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_map, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        mapView = view.findViewById(R.id.map_view);
        // The MapView gets onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        locationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for a single fix, the most recent one, rather than continuous updates.
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
        // The listener is set before startLocation so that the first result reaches this fragment.
        locationClient.setLocationListener(this);
        locationClient.startLocation();

        presenter = new MapPresenter(this, new MapRemoteSource());
        // type is passed straight through; MapPresenter decides how each value is read.
        presenter.loadPoints(getArguments().getInt("type"));
        return view;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // On a failed fix the camera stays where it is, and nothing is retried.
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom 12 with no tilt or bearing, animated from the current camera.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(here, 12, 0, 0)));
    }

    @Override
    public void showPoints(List<MapPoint> points) {
        // Clears earlier markers so a reload does not stack them; this removes every other overlay
        // on the map as well.
        aMap.clear();
        // 24dp in pixels; at a density of 3.0 that is 72 px.
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        for (MapPoint point : points) {
            // Inflated with no parent, so its layout params are set by hand below before it is
            // drawn into the marker icon.
            TextView label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.rp_project_poi_marker_layout, null);
            label.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height));
            label.setText(point.getName());
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(point.getLatitude(), point.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromView(label)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state can be saved before onCreateView has run, when mapView is still null.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client together with the map, since both were created in
        // onCreateView.
        locationClient.onDestroy();
        mapView.onDestroy();
    }
}
