/*
 * Activity that builds a ProjectGalleryFragment from a parcelable list and an index taken from the
 * intent.
 */
package com.brinoza.business.city.view.projectgallery;

import app.modules.business.city.view.gallery.ProjectGalleryFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

public class ProjectGalleryActivity extends BaseFragmentActivity {
    @Override
    public void onBusinessCreate() {
        // index defaults to 0 when the extra is absent.
        mFragment = ProjectGalleryFragment.newInstance(getIntent().getIntExtra("index", 0), getIntent().getParcelableArrayListExtra("list"));
    }
}
