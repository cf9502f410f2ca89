/*
 * Builds the grid by hand in setImages: a vertical layout holds a new horizontal row for every
 * three images. Each image is a square ImageView whose side comes from the given width, and Glide
 * loads the picture into it. maxLines only limits how many images the next setImages call lays
 * out, because setting it does not rebuild the grid. A tap goes to the OnClickListener given for
 * that position if there is one, and otherwise to the shared item listener.
 */
package com.brinoza.feature.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of square images, three to a row, filling a given width. At most maxLines rows are shown;
 * images beyond them are left out.
 */
public class SmartSquareLayout extends LinearLayout {

    public interface OnClickItemListener {
        void onItemClick(int position);
    }

    private static final int COLUMNS = 3;

    /**
     * Integer.MAX_VALUE means no row limit.
     */
    private int maxLines = Integer.MAX_VALUE;
    private OnClickItemListener listener;

    public SmartSquareLayout(Context context) {
        this(context, null);
    }

    public SmartSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * A tap on an image reports its position to this listener.
     */
    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public void setImages(int width, List<String> images) {
        setImages(width, images, null);
    }

    /**
     * Shows the images in a grid totalling width pixels. A listener at an image's position handles
     * its taps instead of the item listener.
     */
    public void setImages(int width, List<String> images, List<View.OnClickListener> listeners) {
        removeAllViews();
        if (images == null)
            return;
        int spacing = (int) (4 * getResources().getDisplayMetrics().density);
        // The side is truncated, so a row can end a few pixels short. At density 3 the spacing is
        // 12, and a width of 1000 gives (1000 - 24) / 3 = 325, so the row is 3 * 325 + 24 = 999
        // pixels wide.
        int size = (width - spacing * (COLUMNS - 1)) / COLUMNS;
        // The product is taken in long because the default maxLines of Integer.MAX_VALUE times 3
        // would overflow an int. With maxLines 2 and 7 images, count is 6. A maxLines of 0 or less
        // gives a count of at most 0, so nothing is shown.
        int count = (int) Math.min(images.size(), (long) maxLines * COLUMNS);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // Rows start at indexes 0, 3, 6 and so on. Index 0 always opens one, so row is set
            // before any image is added to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top gap, so no space is added above the grid.
                if (i > 0)
                    rowParams.topMargin = spacing;
                addView(row, rowParams);
            }
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // listeners may be shorter than images or hold nulls; those positions fall back to the
            // item listener.
            if (listeners != null && i < listeners.size() && listeners.get(i) != null) {
                image.setOnClickListener(listeners.get(i));
            } else {
                image.setOnClickListener(v -> {
                    // The field is read when the tap happens, so a listener set after setImages
                    // still gets the taps.
                    if (listener != null)
                        listener.onItemClick(position);
                });
            }
            LayoutParams params = new LayoutParams(size, size);
            // Columns 1 and 2 get a left gap, which makes a full row 3 * size + 2 * spacing wide.
            if (i % COLUMNS > 0)
                params.leftMargin = spacing;
            row.addView(image, params);
            // The picture loads asynchronously, so the view is sized and clickable before the
            // image appears.
            Glide.with(this).load(images.get(i)).into(image);
        }
    }
}
