// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, jitpack), because no
// registry serves it. Keeps the state callers set; draws the no-data text, or the line data as plain
// polylines scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bar data is never drawn here, unlike MPAndroidChart's CombinedChart, which draws bars
        // under the lines.
        if (mData == null || mData.getLineData() == null) {
            return;
        }
        // Axis limits, line width, mode and circle settings are ignored: bounds come from the
        // data, strokes are a fixed 2 dp and segments straight.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getLineData().getDataSets()) {
            for (Entry e : ((LineDataSet) set).getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float pad = 8 * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (ILineDataSet set : mData.getLineData().getDataSets()) {
            paint.setColor(((LineDataSet) set).getColor());
            float lastX = 0, lastY = 0;
            int i = 0;
            for (Entry e : ((LineDataSet) set).getEntries()) {
                float x = pad + (maxX > minX ? (e.getX() - minX) / (maxX - minX) : 0.5f) * w;
                float y = pad + h - (maxY > minY ? (e.getY() - minY) / (maxY - minY) : 0.5f) * h;
                canvas.drawCircle(x, y, paint.getStrokeWidth() * 1.5f, paint);
                if (i++ > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
