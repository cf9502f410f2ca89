/*
 * Hosts the information depict screen by building its fragment from the parcelable stored under
 * "informationDepictData" in the launching intent, which is null if the caller left it out.
 */
package com.brinoza.business.city.view.informationdepict;

import com.estate.business.city.view.informationdepict.InformationDepictFragment;
import app.main.module.business.ui.information.data.InformationDepictData;
import app.module.common.ui.activity.BaseFragmentActivity;

public class InformationDepictActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = InformationDepictFragment.newInstance(getIntent().<InformationDepictData>getParcelableExtra("informationDepictData"));
    }
}
