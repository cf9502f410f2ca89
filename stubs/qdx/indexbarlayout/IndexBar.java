// Stand-in for qdx.indexbarlayout.IndexBar (qdxxxx/IndexBarLayout, jitpack), because no registry
// serves it. A vertical column of index letters; touching one reports it to the listener.
package qdx.indexbarlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {

    public interface IndexChangeListener {
        void indexChanged(String indexName);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexsList = new ArrayList<>();
    private int norTextColor = Color.GRAY;
    private int selTextColor = Color.BLACK;
    private int selectedIndex = -1;
    private IndexChangeListener indexChangeListener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(36);
    }

    public void setIndexsList(List<String> indexsList) {
        this.indexsList.clear();
        if (indexsList != null) {
            this.indexsList.addAll(indexsList);
        }
        selectedIndex = -1;
        invalidate();
    }

    public void setIndexTextSize(int indexTextSize) {
        paint.setTextSize(indexTextSize);
        invalidate();
    }

    public void setNorTextColor(int norTextColor) {
        this.norTextColor = norTextColor;
        invalidate();
    }

    public void setSelTextColor(int selTextColor) {
        this.selTextColor = selTextColor;
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    /** Letters are stacked in cells of 1.5 text heights (shrunk to fit), centred vertically. */
    private float cellHeight() {
        int n = indexsList.size();
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (n == 0 || available <= 0) {
            return 0;
        }
        return Math.min(paint.getTextSize() * 1.5f, available / n);
    }

    private float firstCellTop() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - cellHeight() * indexsList.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        if (cell <= 0) {
            return;
        }
        float top = firstCellTop();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexsList.size(); i++) {
            paint.setColor(i == selectedIndex ? selTextColor : norTextColor);
            float baseline = top + cell * i + cell / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(indexsList.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = cellHeight();
        if (cell <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - firstCellTop()) / cell);
                index = Math.max(0, Math.min(indexsList.size() - 1, index));
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (indexChangeListener != null) {
                        indexChangeListener.indexChanged(indexsList.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
