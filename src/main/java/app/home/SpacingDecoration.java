/*
 * Adds a top gap above feed rows, skipping four adapter view types, and can drop the gap on the
 * first row after one view type it remembers.
 */
package app.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的顶部间距处理
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public boolean includeEdge;

    public HomeAdapter adapter;

    /**
     * Starts at 0 and changes only while rows are laid out, so until that view type is seen,
     * position 0 is treated as the remembered row.
     */
    public int headerPosition;

    public SpacingDecoration(int spacing, HomeAdapter adapter) {
        this(spacing, false, adapter);
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // Item position
        final int position = parent.getChildAdapterPosition(view);
        switch (adapter.getItemViewType(position)) {
            // No break: this case falls through, so this view type also gets no top gap.
            case 268435729:
                // Remember the first item after this view
                headerPosition = position + 1;
            case 268436275:
            case 268436002:
            case 268436821:
                // These special view types get no top spacing.
                outRect.top = 0;
                break;
            default:
                // With includeEdge true the remembered row sits flush; if that view type is at
                // position 0, position 1 gets 0 and later rows get the full spacing.
                if (headerPosition == position) {
                    if (includeEdge) {
                        outRect.top = 0;
                    } else {
                        outRect.top = spacing;
                    }
                } else {
                    outRect.top = spacing;
                }
                break;
        }
    }

    public SpacingDecoration(int spacing, boolean includeEdge, HomeAdapter adapter) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.adapter = adapter;
    }
}
