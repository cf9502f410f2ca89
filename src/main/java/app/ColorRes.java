/*
 * Holds a single color id, copied from R.color.notificationColor.
 */
package app;

/**
 * Color ids of the app. Each field is the matching field of {@link R}.
 */
public final class ColorRes {
    public static final int notificationColor = R.color.notificationColor;

    private ColorRes() {
    }
}
