// Stand-in for qdx.indexbarlayout.IndexLayout (qdxxxx/IndexBarLayout, jitpack), because no registry
// serves it. A FrameLayout holding an IndexBar along its right edge.
package qdx.indexbarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class IndexLayout extends FrameLayout {

    private final IndexBar indexBar;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indexBar = new IndexBar(context);
        int width = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(indexBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML must not cover the bar.
        bringChildToFront(indexBar);
    }

    public void setIndexBarWidth(int indexBarWidth) {
        LayoutParams params = (LayoutParams) indexBar.getLayoutParams();
        params.width = indexBarWidth;
        indexBar.setLayoutParams(params);
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }
}
