/*
 * Lays out statistic cells in rows of three and keeps their texts in step with a list of DataItem.
 * setGroup rebuilds every row and cell and then calls updateGroup to fill the texts. updateGroup
 * only rewrites the texts while the count matches, and falls back to setGroup when the count
 * changes. valueViews and nameViews hold each cell's two text views by item index, and the single
 * listener receives a cell's index on tap.
 */
package com.brinoza.business.city.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of statistic cells, three to a row, each showing a value above its name. A tap on a cell
 * reports the cell's position.
 */
public class AutoDataLayout extends LinearLayout {

    public interface DataItem {
        String getName();

        String getValue();
    }

    public interface OnClickDataListener {
        void onDataClicked(int position);
    }

    /**
     * For example, five items give two rows: three cells, then two.
     */
    private static final int COLUMNS = 3;

    /**
     * Parallel to nameViews: index i belongs to item i. Only setGroup clears and refills the two
     * lists.
     */
    private final List<TextView> valueViews = new ArrayList<>();
    private final List<TextView> nameViews = new ArrayList<>();
    private OnClickDataListener listener;

    public AutoDataLayout(Context context) {
        this(context, null);
    }

    public AutoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnClickDataListener(OnClickDataListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the cells with one per item.
     */
    public void setGroup(List<? extends DataItem> items) {
        // A null or empty list leaves the layout with no cells.
        removeAllViews();
        valueViews.clear();
        nameViews.clear();
        if (items == null)
            return;
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts at items 0, 3, 6 and so on. row is never null below, because i = 0
            // always creates it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // 8dp in pixels, for example 16 px at density 2.0.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            cell.setPadding(0, padding, 0, padding);
            // The listener is read at tap time, so one set after setGroup still receives taps.
            cell.setOnClickListener(v -> {
                if (listener != null)
                    listener.onDataClicked(position);
            });
            TextView valueView = new TextView(getContext());
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            valueView.setTypeface(Typeface.DEFAULT_BOLD);
            valueView.setTextColor(Color.BLACK);
            TextView nameView = new TextView(getContext());
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.addView(valueView);
            cell.addView(nameView);
            // Width 0 with weight 1 shares the row. In a short last row the cells split the full
            // width, so two cells each take half.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            valueViews.add(valueView);
            nameViews.add(nameView);
        }
        // The counts now match, so updateGroup only sets the texts and does not call back into
        // setGroup.
        updateGroup(items);
    }

    /**
     * Refreshes the texts of the existing cells; builds the cells first when the count differs.
     */
    public void updateGroup(List<? extends DataItem> items) {
        // A null list keeps the current cells and texts unchanged.
        if (items == null)
            return;
        if (items.size() != valueViews.size()) {
            setGroup(items);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            valueViews.get(i).setText(items.get(i).getValue());
            nameViews.get(i).setText(items.get(i).getName());
        }
    }
}
