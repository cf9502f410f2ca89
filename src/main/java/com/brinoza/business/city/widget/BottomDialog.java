/*
 * Frame of a dialog docked at the bottom edge, which subclasses fill with wheels. The constructor
 * builds a header of cancel, title and confirm, adds an empty wheelRow, and places the window at
 * the bottom at full width. Subclasses then call addWheel and implement onConfirm. The Dialog, the
 * title and confirm views and the row are kept in package-visible fields for them.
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
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Frame shared by the bottom pickers: a dialog at the bottom of the screen with a cancel button,
 * a title and a confirm button above a row of wheels. Cancel only closes; confirm calls onConfirm
 * and then closes.
 */
abstract class BottomDialog {

    /**
     * Package-visible so BottomDatePicker and BottomPicker can set texts and change the dialog
     * directly.
     */
    final Context context;
    final Dialog dialog;
    final TextView titleView;
    final TextView confirmView;
    final LinearLayout wheelRow;

    BottomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        header.setPadding(padding, padding, padding, padding);
        TextView cancelView = newText(android.R.string.cancel);
        cancelView.setOnClickListener(v -> dismiss());
        header.addView(cancelView);
        // 0 means no resource, so the title starts empty until a subclass sets it.
        titleView = newText(0);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        // Width 0 with weight 1 lets the title take the space between the two buttons.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirmView = newText(android.R.string.ok);
        // onConfirm runs before the dialog closes and reads the wheels as they stand.
        confirmView.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        header.addView(confirmView);
        root.addView(header);

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The transparent background leaves only the white root visible. Full width and bottom
        // gravity make the dialog sit along the bottom edge.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Reports the current wheel positions to the listener.
     */
    abstract void onConfirm();

    /**
     * Adds a wheel taking an equal share of the row's width.
     */
    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Keeps the wheel's inner text field from taking focus, so a tap does not open the
        // keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Asks the wheel not to wrap from its last entry back to its first.
        wheel.setWrapSelectorWheel(false);
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private TextView newText(int resId) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(8), 0, dp(8), 0);
        if (resId != 0)
            view.setText(resId);
        return view;
    }

    /**
     * Converts dp to pixels, truncating: 12 at density 1.33 is 15.96, which becomes 15.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
