/*
 * The same draggable floating view as its base, with one centred image drawable added during
 * construction; only the drawable differs from the icon variant.
 */
package app.view.magnet;

import android.content.Context;
import android.widget.ImageView;

import app.DrawableIds;

public class MagnetImageView extends MagnetView {
    public MagnetImageView(Context context) {
        super(context);
        addIcon(context);
    }

    public final void addIcon(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(DrawableIds.ic_magnet_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(imageView);
    }
}
