// Stand-in for qdx.stickyheaderdecoration.NormalDecoration (qdxxxx/StickyHeaderDecoration, jitpack),
// because no registry serves it. Text headers above each group of rows, plus a sticky header.
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight = 136;
    private int textPaddingLeft = 50;

    public NormalDecoration() {
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(48);
    }

    /** The group name of the row at {@code pos}; rows with equal names share one header. */
    public abstract String getHeaderName(int pos);

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    private boolean isFirstInGroup(int pos) {
        String name = getHeaderName(pos);
        if (name == null) {
            return false;
        }
        return pos == 0 || !name.equals(getHeaderName(pos - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
                int top = child.getTop() - headerHeight;
                drawHeader(c, getHeaderName(pos), left, top, right);
            }
        }
        if (childCount == 0) {
            return;
        }
        // Sticky header of the first visible row; the next group's header pushes it up.
        View first = parent.getChildAt(0);
        int pos = parent.getChildAdapterPosition(first);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        String name = getHeaderName(pos);
        if (name == null) {
            return;
        }
        int top = parent.getPaddingTop();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && pos + 1 < adapter.getItemCount() && isFirstInGroup(pos + 1)) {
            top = Math.min(top, first.getBottom() - headerHeight);
        }
        drawHeader(c, name, left, top, right);
    }

    private void drawHeader(Canvas c, String name, int left, int top, int right) {
        c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + headerHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(name, left + textPaddingLeft, baseline, textPaint);
    }
}
