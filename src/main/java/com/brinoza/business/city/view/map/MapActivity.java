/*
 * Hosts the map fragment, passing the intent's int "type" extra, or 0 when none was supplied.
 */
package com.brinoza.business.city.view.map;

import com.estate.business.city.view.map.MapFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class MapActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = MapFragment.newInstance(getIntent().getIntExtra("type", 0));
    }
}
