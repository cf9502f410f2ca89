/*
 * Glide-backed image engine for the PictureSelector screens, handed out as one lazily created
 * instance. Every load path goes straight to Glide with the caller's context and target view;
 * folder and grid thumbnails are decoded smaller and center-cropped.
 */
package common.ui.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the pictures of the PictureSelector screens with Glide.
 */
public class PictureImageEngine implements ImageEngine {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static PictureImageEngine instance;

    /**
     * Synchronized so that concurrent first calls still create only one engine.
     */
    public static synchronized PictureImageEngine getInstance() {
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Long images are shown in the plain image view as well.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Hides the long-image view and shows the plain one, so a view reused from a previous long
        // image is reset before loading.
        longImageView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder cover decoded at 180 by 180 and center-cropped, which keeps the folder list
        // light.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cell decoded at 200 by 200 and center-cropped, so every cell is filled whatever the
        // source's aspect ratio.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
