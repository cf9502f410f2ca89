package app.main.common.ui.image;

import com.luck.picture.lib.engine.ImageEngine;

import common.ui.image.PictureImageEngine;

/**
 * The image engine of the PictureSelector screens; see {@link PictureImageEngine}.
 */
public class GlideEngine {

    public static ImageEngine create() {
        return PictureImageEngine.getInstance();
    }
}
