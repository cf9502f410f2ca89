/*
 * Lays out check boxes made by a CheckBoxBinder inside a horizontal LinearLayout, which sits in
 * this HorizontalScrollView so a long row scrolls sideways. The binder holds the listener and the
 * check state, and the check-state methods simply forward to it. This class only places and spaces
 * the boxes. Each setGroup call rebuilds the row from scratch, so boxes from an earlier group are
 * dropped.
 */
package com.brinoza.feature.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Check boxes in one horizontal row that scrolls sideways. Several items may be checked.
 */
public class SmartCheckBoxLinear extends HorizontalScrollView {

    /**
     * Same contract as SmartCheckBoxGroup.CheckItem, so one option class fits both widgets.
     */
    public interface CheckItem extends SmartCheckBoxGroup.CheckItem {
    }

    private final CheckBoxBinder binder = new CheckBoxBinder();
    private final LinearLayout container;

    public SmartCheckBoxLinear(Context context) {
        this(context, null);
    }

    public SmartCheckBoxLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes only one direct child, so all boxes go into this container.
        // Its WRAP_CONTENT width lets the row grow past the screen, which is what makes it scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the boxes with one per item. The items' check state is shown and kept up to date.
     */
    public void setGroup(List<? extends SmartCheckBoxGroup.CheckItem> group) {
        container.removeAllViews();
        // 8dp in pixels, cut down to a whole number by the cast; at density 2.75 this gives 22.
        int spacing = (int) (8 * getResources().getDisplayMetrics().density);
        for (CheckBox box : binder.bind(getContext(), group)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every box gets the right margin, the last one too, so the row ends with one gap of
            // spacing.
            params.rightMargin = spacing;
            container.addView(box, params);
        }
    }

    public void setListener(SmartCheckBoxGroup.OnCheckChangedListener listener) {
        // The binder is kept for the life of the view, so a listener set before or after setGroup
        // lands in the same place.
        binder.listener = listener;
    }

    public void setSelect(int position) {
        binder.setSelect(position);
    }

    public void clearCheck() {
        binder.clearCheck();
    }

    public List<String> getCheckValueList() {
        return binder.getCheckValueList();
    }
}
