/*
 * Inflates one tappable row into a container and keeps single selection across that container's
 * children.
 */
package com.app.main.business.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;

/**
 * The rows of a single-choice filter panel: one word a row; the tapped row shows as chosen.
 */
public final class OptionRows {

    private OptionRows() {
    }

    public static TextView add(ViewGroup list, String text, View.OnClickListener listener) {
        TextView row = (TextView) LayoutInflater.from(list.getContext()).inflate(R.layout.projects_item_panel_option, list, false);
        row.setText(text);
        // On tap, every child of the container is deselected except the tapped one, not only the
        // rows added here. The caller's listener runs afterwards. No row starts out selected.
        row.setOnClickListener(v -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                list.getChildAt(i).setSelected(list.getChildAt(i) == v);
            }
            listener.onClick(v);
        });
        list.addView(row);
        return row;
    }
}
