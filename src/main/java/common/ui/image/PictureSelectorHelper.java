/*
 * Hands out the shared PictureImageEngine, typed as the library's ImageEngine, so callers never
 * need to name the Glide engine.
 */
package common.ui.image;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine of the PictureSelector screens; see {@link PictureImageEngine}.
 */
public class PictureSelectorHelper {

    public static ImageEngine getInstance() {
        return PictureImageEngine.getInstance();
    }
}
