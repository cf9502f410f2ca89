/*
 * setGroup hands the items to a CheckBoxBinder and adds the boxes it returns as children; the
 * selection methods and the listener pass straight through to that binder. onMeasure and onLayout
 * share one wrapping rule, so the laid-out positions match the measured size. A child moves to a
 * new row when it would pass the right padding edge, unless it is first in its row. Gaps of 8dp
 * separate boxes within a row and rows from each other.
 */
package com.brinoza.feature.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.HashMap;
import java.util.List;

/**
 * Check boxes laid out left to right, wrapping onto new rows. Several items may be checked.
 */
public class SmartCheckBoxGroup extends ViewGroup {

    /**
     * An option shown as one check box: the key is its label and the value what gets reported.
     */
    public interface CheckItem {
        String getId();

        String getKey();

        String getValue();

        boolean isCheck();

        void setCheck(boolean check);
    }

    /**
     * Called after the user checks or unchecks a box, and after setSelect, with every checked
     * item as key to value.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(HashMap<String, String> checked);
    }

    private final CheckBoxBinder binder = new CheckBoxBinder();
    private final int spacing;

    public SmartCheckBoxGroup(Context context) {
        this(context, null);
    }

    public SmartCheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, truncated, used for both the horizontal and the vertical gaps.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the boxes with one per item. The items' check state is shown and kept up to date.
     */
    public void setGroup(List<? extends CheckItem> group) {
        // Old boxes are dropped here and bind clears the binder's own lists, so children and
        // binder start again from the same empty state.
        removeAllViews();
        for (CheckBox box : binder.bind(getContext(), group)) {
            addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setListener(OnCheckChangedListener listener) {
        binder.listener = listener;
    }

    /**
     * Checks the item at position; other items keep their state.
     */
    public void setSelect(int position) {
        binder.setSelect(position);
    }

    public void clearCheck() {
        binder.clearCheck();
    }

    /**
     * The values of the checked items, in list order.
     */
    public List<String> getCheckValueList() {
        return binder.getCheckValueList();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every box stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test puts a child wider than the limit on a row of its own, instead of
            // leaving an empty row before it. Example with a 200px limit, spacing 16 and three
            // 80px boxes: the first two end at 80 and 176. The third would end at 272, so it
            // starts a second row, and usedWidth stays 176.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w;
            // Taken before the spacing is added, so the trailing gap after the last box in a row
            // is not counted in the width.
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the spec size for EXACTLY, caps the content size at the spec for
        // AT_MOST, and takes the content size when unspecified.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates; child positions are relative to this view,
        // so l and t are not added to them.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as onMeasure with x offset by the left padding, so rows break at the same
            // children when the final width matches the measured one.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
