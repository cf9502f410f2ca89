/*
 * Hosts the person info fragment, created without arguments, so the screen does not depend on
 * intent extras.
 */
package com.brinoza.business.city.view.personinfo;

import com.estate.business.city.view.personinfo.PersonInfoFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class PersonInfoActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        mFragment = PersonInfoFragment.newInstance();
    }
}
