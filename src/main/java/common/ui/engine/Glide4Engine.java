package common.ui.engine;

import com.luck.picture.lib.engine.ImageEngine;

import common.ui.image.PictureImageEngine;

/**
 * The image engine of the PictureSelector screens; see {@link PictureImageEngine}.
 */
public class Glide4Engine {

    public static ImageEngine getInstance() {
        return PictureImageEngine.getInstance();
    }
}
