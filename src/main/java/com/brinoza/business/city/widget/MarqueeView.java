/*
 * Builds pages of horizontal TextView items from parallel arrays and lets ViewFlipper cycle
 * through them. Each new page slides up into view while the previous one slides out above.
 * setMixFlippingNum only shapes the next setItems call. setItems stops flipping, so the caller
 * restarts it with startFlipping once the items are set.
 */
package com.brinoza.business.city.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Vertically flipping menu. Items (icon, text, click listener) are grouped into pages of
 * mixFlippingNum items side by side, and the pages scroll up one after another.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private int mixFlippingNum = 1;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming page starts one of its own heights below and ends in place, while the
        // outgoing page moves from its place to one height above, so together they read as an
        // upward scroll.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Number of items shown together on one page.
     */
    public void setMixFlippingNum(int num) {
        // Values below 1 become 1, which also keeps the modulo in setItems from dividing by zero.
        mixFlippingNum = Math.max(1, num);
    }

    /**
     * Replaces the pages. The three arrays are parallel; an icon of 0 shows the text alone, and a
     * null listener leaves the item without a click action.
     */
    public void setItems(int[] images, String[] texts, View.OnClickListener[] listeners) {
        // Flipping stays stopped after this, even when the old pages were cycling; call
        // startFlipping again once the new pages are in.
        stopFlipping();
        removeAllViews();
        LinearLayout page = null;
        for (int i = 0; i < texts.length; i++) {
            // A new page starts at every multiple of mixFlippingNum, and i is 0 on the first pass,
            // so page is set before any item is added. With 5 texts and a count of 2 the pages
            // hold items 0-1, 2-3 and 4, and item 4 alone takes the whole row because of its
            // weight.
            if (i % mixFlippingNum == 0) {
                page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.HORIZONTAL);
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView item = new TextView(getContext());
            item.setText(texts[i]);
            item.setSingleLine(true);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 8dp converted to pixels and truncated; at density 2 this is 16px, used for both the
            // padding and the gap between icon and text.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setCompoundDrawablePadding(padding);
            // A shorter or null images array just leaves the trailing items without an icon; the
            // listeners check below works the same way.
            if (images != null && i < images.length && images[i] != 0)
                item.setCompoundDrawablesWithIntrinsicBounds(images[i], 0, 0, 0);
            if (listeners != null && i < listeners.length)
                item.setOnClickListener(listeners[i]);
            // Width 0 with weight 1 splits the row equally among the items of that page.
            page.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Flips only when there is more than one page.
     */
    @Override
    public void startFlipping() {
        // With one page or none there is nothing to cycle to, so the call is ignored.
        if (getChildCount() > 1)
            super.startFlipping();
    }

    private static Animation slide(float fromY, float toY) {
        // All four values are fractions of the animated view's own size; X stays 0 so the movement
        // is purely vertical.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
