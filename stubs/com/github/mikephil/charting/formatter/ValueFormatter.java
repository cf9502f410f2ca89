// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, jitpack), because no
// registry serves it. Keeps the state callers set; draws nothing of the chart.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** Label for an axis or data value. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
