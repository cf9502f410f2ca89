/*
 * Adds the QQ and copy-link targets to ShareSheet's row, each forwarding its click to the listener
 * set later.
 */
package com.brinoza.business.city.widget;

import android.content.Context;

import app.R;

/**
 * Share sheet with the QQ and copy-link targets.
 */
public class ShareQQDialog extends ShareSheet {

    public interface OnShareListener {
        void onQqClick();

        void onCopyLinkClick();
    }

    private OnShareListener listener;

    public ShareQQDialog(Context context) {
        super(context);
        // The listener is read at click time, so it may be set after construction; with none set,
        // a click does nothing and the dialog stays open.
        addTarget(R.string.widget_share_qq, () -> {
            if (listener != null)
                listener.onQqClick();
        });
        addTarget(R.string.widget_share_copy_link, () -> {
            if (listener != null)
                listener.onCopyLinkClick();
        });
    }

    public void setOnShareListener(OnShareListener listener) {
        this.listener = listener;
    }
}
