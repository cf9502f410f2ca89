/*
 * Turns the launching intent's list of picture paths into MediaItems and opens
 * ProjectGalleryFragment at the given position.
 */
package com.brinoza.business.city.view.preview;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import app.model.MediaGroup;
import app.modules.business.city.view.gallery.ProjectGalleryFragment;
import app.module.common.ui.activity.BaseFragmentActivity;

/**
 * 图片预览: the pictures a list hands on (their addresses, or local files when isLocal), from the
 * tapped one, in the gallery.
 */
public class PreviewActivity extends BaseFragmentActivity {
    @Override
    @SuppressWarnings("unchecked")
    public void onBusinessCreate() {
        // When false, each entry is used exactly as given.
        boolean local = getIntent().getBooleanExtra("isLocal", false);
        ArrayList<MediaGroup.MediaItem> items = new ArrayList<>();
        // Unchecked cast of the serializable extra; a missing list gives an empty gallery.
        ArrayList<String> list = (ArrayList<String>) getIntent().getSerializableExtra("list");
        for (String path : list == null ? new ArrayList<String>() : list) {
            MediaGroup.MediaItem item = new MediaGroup.MediaItem();
            // Uri.fromFile wraps a local path as a file: URI, so the gallery gets a URI string for
            // both sources.
            item.setImgPath(local ? Uri.fromFile(new File(path)).toString() : path);
            items.add(item);
        }
        // The position defaults to 0, the first picture.
        mFragment = ProjectGalleryFragment.newInstance(getIntent().getIntExtra("position", 0), items);
    }
}
