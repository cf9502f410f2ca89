/*
 * Builds a title-less dialog whose content is a vertical column: a horizontal row that subclasses
 * fill with addTarget, then a cancel text that dismisses. The window is made full width, pinned to
 * the bottom and given a transparent background, so only the white column shows. show and dismiss
 * forward to the one Dialog built in the constructor.
 */
package com.brinoza.business.city.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Frame shared by the share dialogs: a dialog at the bottom of the screen holding one row of
 * share targets and a cancel button. A target only runs its action; the caller closes the dialog.
 */
abstract class ShareSheet {

    final Context context;
    final Dialog dialog;
    final LinearLayout targetRow;

    ShareSheet(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Window features must be requested before setContentView, which follows below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        targetRow = new LinearLayout(context);
        targetRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(targetRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancelView = newText(android.R.string.cancel);
        cancelView.setOnClickListener(v -> dismiss());
        root.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        // The window settings are applied after the content is set, and skipped if the dialog
        // returns no window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Adds a share target taking an equal share of the row's width.
     */
    void addTarget(int textRes, Runnable action) {
        TextView view = newText(textRes);
        view.setOnClickListener(v -> action.run());
        // Width 0 with weight 1 gives each target an equal share; with three targets, each takes a
        // third of the row.
        targetRow.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private TextView newText(int textRes) {
        TextView view = new TextView(context);
        view.setText(textRes);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 16dp of vertical padding in pixels, truncated; there is no horizontal padding because
        // widths come from the layout weights.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }
}
