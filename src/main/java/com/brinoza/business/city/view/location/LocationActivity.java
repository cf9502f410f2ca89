/*
 * Hosts the location fragment with the coordinate passed as a parcelable under "latLng"; the cast
 * yields null if that extra is missing.
 */
package com.brinoza.business.city.view.location;

import com.amap.api.maps.model.LatLng;

import com.estate.business.city.view.location.LocationFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class LocationActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = LocationFragment.newInstance((LatLng) getIntent().getParcelableExtra("latLng"));
    }
}
