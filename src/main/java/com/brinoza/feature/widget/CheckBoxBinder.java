/*
 * Keeps items and boxes as two parallel lists sharing one index per item, refilled by bind and
 * read by the other methods. Box clicks and setSelect update the item and then notify the
 * listener. clearCheck changes state without notifying.
 */
package com.brinoza.feature.widget;

import android.content.Context;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared state of SmartCheckBoxGroup and SmartCheckBoxLinear: the items, one CheckBox per item,
 * and the listener. Checking a box writes through to the item with setCheck, so callers can read
 * the choice back from their own list.
 */
final class CheckBoxBinder {

    final List<SmartCheckBoxGroup.CheckItem> items = new ArrayList<>();
    final List<CheckBox> boxes = new ArrayList<>();
    SmartCheckBoxGroup.OnCheckChangedListener listener;

    /**
     * Builds one CheckBox per item, checked as the item says. A null list gives no boxes.
     */
    List<CheckBox> bind(Context context, List<? extends SmartCheckBoxGroup.CheckItem> group) {
        // Clearing first makes a second bind replace the earlier items rather than append, keeping
        // both lists index-aligned with the new group.
        items.clear();
        boxes.clear();
        if (group == null)
            return boxes;
        for (int i = 0; i < group.size(); i++) {
            final SmartCheckBoxGroup.CheckItem item = group.get(i);
            CheckBox box = new CheckBox(context);
            box.setText(item.getKey());
            box.setChecked(item.isCheck());
            // A click listener, not a check-change listener, so only user taps reach here; the
            // setChecked calls in setSelect and clearCheck do not run it.
            box.setOnClickListener(v -> {
                item.setCheck(((CheckBox) v).isChecked());
                notifyListener();
            });
            items.add(item);
            boxes.add(box);
        }
        return boxes;
    }

    void setSelect(int position) {
        // Out-of-range positions, including any position when nothing is bound, are ignored
        // without notifying.
        if (position < 0 || position >= items.size())
            return;
        items.get(position).setCheck(true);
        boxes.get(position).setChecked(true);
        notifyListener();
    }

    void clearCheck() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(false);
            // No listener call here, unlike setSelect and box clicks.
            boxes.get(i).setChecked(false);
        }
    }

    List<String> getCheckValueList() {
        List<String> values = new ArrayList<>();
        for (SmartCheckBoxGroup.CheckItem item : items) {
            if (item.isCheck())
                values.add(item.getValue());
        }
        return values;
    }

    HashMap<String, String> getCheckMap() {
        HashMap<String, String> map = new HashMap<>();
        for (SmartCheckBoxGroup.CheckItem item : items) {
            if (item.isCheck())
                map.put(item.getKey(), item.getValue());
        }
        return map;
    }

    private void notifyListener() {
        if (listener != null)
            listener.onCheckChanged(getCheckMap());
    }
}
