/*
 * Date picker dialog built on BottomDialog's frame with three wheels. The constructor sets the
 * ranges and today's date, and a change of year or month calls updateDays to fix the day wheel's
 * range. onConfirm, run by the frame's confirm button, builds the date from the three wheels and
 * passes it to the single listener.
 */
package com.brinoza.business.city.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom dialog with year, month and day wheels, starting at today. Confirm reports the chosen day
 * at midnight.
 */
public class BottomDatePicker extends BottomDialog {

    public interface OnDatePickedListener {
        void onDatePicked(Date date);
    }

    public static class Builder {
        private final Context context;
        /**
         * Applied to the dialog in build; true unless changed.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether back and a touch outside the dialog close it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BottomDatePicker build() {
            BottomDatePicker picker = new BottomDatePicker(context);
            picker.dialog.setCancelable(cancelable);
            return picker;
        }
    }

    /**
     * Bounds of the year wheel; today's year is set within them.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private OnDatePickedListener listener;

    public BottomDatePicker(Context context) {
        super(context);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        Calendar today = Calendar.getInstance();
        yearWheel.setMinValue(MIN_YEAR);
        yearWheel.setMaxValue(MAX_YEAR);
        yearWheel.setValue(today.get(Calendar.YEAR));
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        // Calendar months count from 0, so the wheel shows 1 to 12 and 1 is added here.
        monthWheel.setValue(today.get(Calendar.MONTH) + 1);
        dayWheel.setMinValue(1);
        // The day range is set before today's day, so a date such as the 31st is not clamped to
        // the wheel's earlier maximum.
        updateDays();
        dayWheel.setValue(today.get(Calendar.DAY_OF_MONTH));
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
    }

    /**
     * setTitle and setPickerTitle both set the header title. The three listener setters below all
     * replace the same single listener.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPickerTitle(String title) {
        titleView.setText(title);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public void setOnDateSelectListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public void setOnDateSelectedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        // Without a listener nothing is reported, but the frame still closes the dialog.
        if (listener == null)
            return;
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the date is midnight in the default time zone. The
        // month goes back to Calendar's 0-based count, so wheel value 2 gives FEBRUARY.
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        listener.onDatePicked(calendar.getTime());
    }

    /**
     * Limits the day wheel to the length of the chosen month; a day past the end moves to the last.
     */
    private void updateDays() {
        // For example, year 2023 with month 2 gives a maximum of 28, and 2024 gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
