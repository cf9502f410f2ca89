// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, jitpack), because no
// registry serves it. Keeps the state callers set; draws nothing of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
