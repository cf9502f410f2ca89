/*
 * A draggable, edge-snapping floating view that shows one centred magnet icon image, added during
 * construction.
 */
package app.view.magnet;

import android.content.Context;
import android.widget.ImageView;

import app.DrawableIds;

public class MagnetIconView extends MagnetView {
    public MagnetIconView(Context context) {
        super(context);
        this.addIcon(context);
    }

    /**
     * Each call adds another ImageView; the constructor calls it once.
     */
    public final void addIcon(Context context) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(DrawableIds.ic_magnet_icon);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        addView(iv);
    }
}
