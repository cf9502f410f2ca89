/*
 * Cascading picker on BottomDialog's frame. setPicker stores the three levels and refills each
 * wheel in order. A change on the first wheel refills the second and third, and a change on the
 * second refills the third. fill puts labels on a wheel at position 0 or hides it, and position
 * reads 0 for a hidden wheel. For example, with options1 [A, B], options2 [[a1, a2], [b1]] and no
 * third level, the third wheel is hidden, picking B shows only b1, and confirm reports 1, 0, 0.
 */
package com.brinoza.business.city.widget;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Bottom dialog with up to three linked wheels. The first wheel shows the first-level options; the
 * second wheel shows the second-level list of the chosen first option, and the third wheel the
 * third-level list of the chosen pair. A null level hides its wheel. Confirm reports the three
 * positions (0 for a hidden wheel).
 */
public class BottomPicker<T> extends BottomDialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private final NumberPicker thirdWheel;
    /**
     * Level lists are indexed by [first] and [first][second]. Any level, or any inner list, may be
     * null.
     */
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private OnOptionsSelectListener listener;

    public BottomPicker(Context context) {
        super(context);
        firstWheel = addWheel();
        secondWheel = addWheel();
        thirdWheel = addWheel();
        firstWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillSecond();
            fillThird();
        });
        secondWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird());
        // All wheels start hidden until options are set.
        setPicker(null, null, null);
    }

    /**
     * Takes a string resource id, unlike BottomDatePicker's setTitle, which takes text.
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * Sets the options and moves every wheel back to its first entry.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(firstWheel, options1Items);
        fillSecond();
        fillThird();
    }

    /**
     * setData, setItems and setOptions only call setPicker. The four listener setters below all
     * replace the same single listener.
     */
    public void setData(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        setPicker(options1Items, options2Items, options3Items);
    }

    public void setItems(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        setPicker(options1Items, options2Items, options3Items);
    }

    public void setOptions(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        setPicker(options1Items, options2Items, options3Items);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setOnOptionSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setOnOptionSelectedListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setOnSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null)
            listener.onOptionsSelect(position(firstWheel), position(secondWheel), position(thirdWheel));
    }

    /**
     * An index past the end hides the wheel: with two second-level lists and the first wheel at 2,
     * the second wheel is hidden.
     */
    private void fillSecond() {
        int first = position(firstWheel);
        fill(secondWheel, options2Items == null || first >= options2Items.size() ? null : options2Items.get(first));
    }

    private void fillThird() {
        int first = position(firstWheel);
        int second = position(secondWheel);
        List<T> items = null;
        // Each guard stops get from going past a list. With options3Items [[[x, y]], null] and the
        // first wheel at 1, the inner list is null, so the third wheel is hidden.
        if (options3Items != null && first < options3Items.size() && options3Items.get(first) != null
                && second < options3Items.get(first).size())
            items = options3Items.get(first).get(second);
        fill(thirdWheel, items);
    }

    private static int position(NumberPicker wheel) {
        // A hidden wheel was set to 0..0 by fill, but this returns 0 without reading its value.
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    /**
     * Shows items on the wheel at position 0, or hides the wheel when there are none.
     */
    private static <E> void fill(NumberPicker wheel, List<E> items) {
        // The old labels are cleared before the range changes, and the new ones are set only once
        // the range is 0..n-1. This keeps labels and range the same length; a wheel going from 2
        // labels to 5 would otherwise draw past the old array.
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            // GONE removes the wheel from the layout, so the visible wheels share the row between
            // them.
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels come from toString, so a null item shows as "null".
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // setValue does not fire the change listener, so setPicker and the wheel listeners refill
        // the next wheels themselves.
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }
}
