/*
 * Spaces the items of a three-column RecyclerView grid. Only the first row gets a top gap, every
 * item gets a bottom gap of the full spacing, and the left gap shrinks by a third per column,
 * while right offsets are left untouched.
 */
package app.photo.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);

        // Positions 0 to 2 form the first row, so only they get top spacing.
        if (itemPosition < 3) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }

        // 每行三列，按列分配左边距
        int col = itemPosition % 3;
        if (col == 0) {
            outRect.left = spacing;
        } else if (col == 1) {
            // With spacing 30 the left gaps come out as 30, 20 and 10 for columns 0, 1 and 2;
            // integer division rounds down, so spacing 10 gives 10, 6 and 3.
            outRect.left = spacing * 2 / 3;
        } else if (col == 2) {
            outRect.left = spacing / 3;
        }

        outRect.bottom = spacing;
    }
}
