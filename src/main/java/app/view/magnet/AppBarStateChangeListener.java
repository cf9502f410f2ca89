/*
 * Turns an app bar's raw vertical offsets into three states: expanded at offset zero, collapsed
 * once the offset reaches the total scroll range, and idle in between. Subclasses get
 * onStateChanged only when the state actually changes.
 */
package app.view.magnet;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum AppBarState { EXPANDED, COLLAPSED, IDLE }
    public AppBarState state = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            // The callback runs before the field is updated, so inside it the state field still
            // holds the previous value.
            if (state != AppBarState.EXPANDED) onStateChanged(appBarLayout, AppBarState.EXPANDED);
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarState.COLLAPSED) onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            state = AppBarState.COLLAPSED;
        } else {
            if (state != AppBarState.IDLE) onStateChanged(appBarLayout, AppBarState.IDLE);
            state = AppBarState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
