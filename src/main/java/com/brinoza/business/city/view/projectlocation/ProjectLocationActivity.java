/*
 * Opens LocationFragment centred on a project point read from the launching intent.
 */
package com.brinoza.business.city.view.projectlocation;

import com.amap.api.maps.model.LatLng;
import com.estate.business.city.view.location.LocationFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 项目位置
 */
public class ProjectLocationActivity extends BaseFragmentActivity {
    /**
     * LatLng takes latitude first. Missing extras give the point 0.0, 0.0 and tab 0.
     */
    @Override
    public void onBusinessCreate() {
        // The project's point and the tab of places around it that the details screen had chosen.
        mFragment = LocationFragment.newInstance(new LatLng(getIntent().getDoubleExtra("latitude", 0.0),
                getIntent().getDoubleExtra("longitude", 0.0)), getIntent().getIntExtra("index", 0));
    }
}
