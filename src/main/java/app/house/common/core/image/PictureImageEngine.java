package app.house.common.core.image;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine of the PictureSelector screens; see {@link common.ui.image.PictureImageEngine}.
 */
public class PictureImageEngine {

    public static ImageEngine getInstance() {
        return common.ui.image.PictureImageEngine.getInstance();
    }
}
