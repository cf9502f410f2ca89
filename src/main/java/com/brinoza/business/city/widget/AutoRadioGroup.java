/*
 * Builds its buttons once, in the constructor, from the entries array of the XML attributes, and
 * checks the first one. Taps go to OnClickItemListener with the button's index, while RadioGroup's
 * own check handling keeps one button checked. Created without attributes, as by the one-argument
 * constructor, the group has no buttons.
 */
package com.brinoza.business.city.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A row of radio buttons built from the android:entries string array, sharing the width equally.
 * The first entry starts checked; a tap reports the tapped position.
 */
public class AutoRadioGroup extends RadioGroup {

    public interface OnClickItemListener {
        void onItemClicked(int position);
    }

    private OnClickItemListener listener;

    public AutoRadioGroup(Context context) {
        this(context, null);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        // The TypedArray is recycled as soon as the entries are read.
        a.recycle();
        if (entries == null)
            return;
        for (int i = 0; i < entries.length; i++) {
            final int position = i;
            RadioButton button = new RadioButton(context);
            // RadioGroup checks buttons by id, so each button gets a unique generated one.
            button.setId(generateViewId());
            button.setText(entries[i]);
            button.setGravity(Gravity.CENTER);
            // This is a click listener, so a tap on the button that is already checked is reported
            // too.
            button.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClicked(position);
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        reset();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the first entry again without reporting it.
     */
    public void reset() {
        if (getChildCount() > 0)
            check(getChildAt(0).getId());
    }
}
