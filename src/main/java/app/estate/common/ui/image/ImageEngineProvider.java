package app.estate.common.ui.image;

import com.luck.picture.lib.engine.ImageEngine;

import common.ui.image.PictureImageEngine;

/**
 * The image engine of the PictureSelector screens; see {@link PictureImageEngine}.
 */
public class ImageEngineProvider {

    public static ImageEngine get() {
        return PictureImageEngine.getInstance();
    }
}
