/*
 * Holds one Dialog for its lifetime and a Builder whose fields describe the content. show
 * reapplies cancelable, builds a fresh view tree from the current builder, sets it as the content
 * and fixes the width at 300dp. Config and Options are Builder subclasses, so setBuilder,
 * setConfig and setOptions all just swap the builder read on the next show. A builder change made
 * while the dialog is visible takes effect only on the next show.
 */
package com.brinoza.business.city.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog built from a Builder: optional title, a message, an optional text input, and a
 * confirm button with an optional cancel button. A button runs its listener and then closes the
 * dialog. The content is rebuilt from the builder on each show.
 */
public class SmartDialog {

    /**
     * Receives the text typed into the input when confirm is pressed.
     */
    public interface OnInputListener {
        void onInput(String text);
    }

    /**
     * Fields are package-private and read directly by buildContent. The defaults are null texts,
     * input type 0, no input, no cancel button, and cancelable true.
     */
    public static class Builder {
        String title;
        String message;
        String hint;
        int inputType;
        boolean showInput;
        boolean showCancel;
        boolean singleButton;
        boolean cancelable = true;
        String confirmText;
        String cancelText;
        View.OnClickListener onConfirmListener;
        View.OnClickListener onCancelListener;
        OnInputListener onInputListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Writes the same field as setMessage, so whichever of the two runs last wins.
         */
        public Builder setContent(String content) {
            this.message = content;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * 0, the default, leaves the EditText with its own input type; any other value is passed
         * to setInputType.
         */
        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setShowInput(boolean showInput) {
            this.showInput = showInput;
            return this;
        }

        public Builder setOnInputListener(OnInputListener listener) {
            this.onInputListener = listener;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        /**
         * Shows the confirm button only, even when cancel text or a cancel listener is set.
         */
        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        /**
         * Whether back and a touch outside close the dialog. Defaults to true.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Setting a cancel text also shows the cancel button.
         */
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener listener) {
            this.onConfirmListener = listener;
            return this;
        }

        /**
         * Same field as setOnConfirmListener; the later call replaces the earlier listener.
         */
        public Builder setOnConfirmClickListener(View.OnClickListener listener) {
            this.onConfirmListener = listener;
            return this;
        }

        /**
         * Setting a cancel listener also shows the cancel button.
         */
        public Builder setOnCancelClickListener(View.OnClickListener listener) {
            this.onCancelListener = listener;
            return this;
        }
    }

    /**
     * Builder under the name the settings screen uses.
     */
    public static class Config extends Builder {
    }

    /**
     * Builder with one button, named as the project screen uses it.
     */
    public static class Options extends Builder {
        /**
         * Returns this Options rather than a Builder, so a chain can keep using the Options
         * setters.
         */
        public Options setButtonText(String text) {
            setConfirmText(text);
            return this;
        }

        public Options setOnButtonClickListener(View.OnClickListener listener) {
            setOnConfirmClickListener(listener);
            return this;
        }
    }

    private final Context context;
    private final Dialog dialog;
    private Builder builder = new Builder();

    public SmartDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Requested once here, before any setContentView, which show repeats on each call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public void setConfig(Config config) {
        this.builder = config;
    }

    public void setOptions(Options options) {
        this.builder = options;
    }

    public void show() {
        // Applied on every show so the current builder's value is used.
        dialog.setCancelable(builder.cancelable);
        dialog.setContentView(buildContent());
        Window window = dialog.getWindow();
        if (window != null)
            window.setLayout(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private View buildContent() {
        // Captured once so the click handlers keep using the builder this content was built from,
        // even if setBuilder is called while the dialog is open.
        final Builder b = builder;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        // A null or empty title or message adds no view at all, so no blank space is left for it.
        if (!TextUtils.isEmpty(b.title)) {
            TextView titleView = newText(b.title, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(b.message)) {
            TextView messageView = newText(b.message, 15);
            messageView.setPadding(0, dp(8), 0, dp(8));
            root.addView(messageView);
        }
        // Created even when hidden so the confirm handler can capture it; it is added to the
        // layout, and read, only when showInput is true.
        final EditText input = new EditText(context);
        if (b.showInput) {
            input.setHint(b.hint);
            if (b.inputType != 0)
                input.setInputType(b.inputType);
            root.addView(input);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(12), 0, 0);
        // Example: setCancelText alone shows cancel, but adding setSingleButton(true) hides it
        // again; with no showCancel, cancel text or cancel listener, only confirm appears.
        boolean cancelShown = !b.singleButton
                && (b.showCancel || b.cancelText != null || b.onCancelListener != null);
        if (cancelShown) {
            TextView cancelView = newText(b.cancelText, 16);
            // Only a null cancel text falls back to the platform's cancel label; the confirm
            // button below does the same with the OK label.
            if (b.cancelText == null)
                cancelView.setText(android.R.string.cancel);
            cancelView.setOnClickListener(v -> {
                if (b.onCancelListener != null)
                    b.onCancelListener.onClick(v);
                dismiss();
            });
            buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView confirmView = newText(b.confirmText, 16);
        if (b.confirmText == null)
            confirmView.setText(android.R.string.ok);
        // Order on confirm: the input listener gets the typed text first, then the confirm
        // listener runs, then the dialog closes. The text is not checked, so an empty entry is
        // passed on as it is.
        confirmView.setOnClickListener(v -> {
            if (b.showInput && b.onInputListener != null)
                b.onInputListener.onInput(input.getText().toString());
            if (b.onConfirmListener != null)
                b.onConfirmListener.onClick(v);
            dismiss();
        });
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private TextView newText(String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        // Truncates, so 16dp at density 1.5 gives 24 and 300dp at 2.75 gives 825.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
