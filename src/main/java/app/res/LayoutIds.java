/*
 * Exposes a single layout resource identifier, assigned in a static initializer.
 */
package app.res;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2131492918;
    }
}
