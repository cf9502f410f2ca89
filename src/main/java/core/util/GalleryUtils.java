/*
 * Publishes an existing image file to the shared media store, then asks the media scanner to index
 * the same file.
 */
package core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public final class GalleryUtils {

    private GalleryUtils() {
    }

    /**
     * Adds the image file at path to the system gallery.
     */
    public static void saveImage(Context context, String path) throws FileNotFoundException {
        File file = new File(path);
        // insertImage copies the image into MediaStore under the file's name and throws
        // FileNotFoundException when the path cannot be opened; in that case no broadcast is sent.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
