/*
 * Root view contract whose four UI hooks all default to doing nothing, so any class can implement
 * it and override only what it actually displays.
 */
package core.mvp;

/**
 * Root of every MVP view. The defaults let presenters that also play a view role compile;
 * {@link base.ui.BaseFragment} gives the real toast and loading bodies.
 */
public interface OrderView {

    default void showToast(String message) {
    }

    /**
     * Same as showToast, but takes a string resource id.
     */
    default void showToastById(int resId) {
    }

    /** Called by {@link LoadingTransformer} when a request starts. */
    default void showLoading(boolean cancelable) {
    }

    /** Called by {@link LoadingTransformer} when a request ends or is disposed. */
    default void hideLoading() {
    }
}
