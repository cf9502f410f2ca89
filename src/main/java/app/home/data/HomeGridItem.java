/*
 * Mutable holder for one home grid tile: an icon drawable id, a title string resource id and the
 * click listener to run. buildHomeGrid fills it through the setters before passing the list to the
 * view.
 */
package app.home.data;

import android.view.View.OnClickListener;

public class HomeGridItem {
    public int iconRes;
    public int titleRes;
    public OnClickListener listener;

    public int getIconRes() {
        return iconRes;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }
}
