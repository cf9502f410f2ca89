package com.brinoza.business.city.view.personinfo;

import com.estate.business.city.view.personinfo.PersonInfoFragment;
import com.estate.framework.base.ui.BaseActivity;

public class PersonInfoActivity extends BaseActivity {
    @Override
    public void onBusinessCreate() {
        // Created without arguments, and nothing is read from the intent.
        mFragment = PersonInfoFragment.newInstance();
    }
}
