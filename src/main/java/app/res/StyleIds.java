/*
 * Exposes a single style resource identifier, assigned in a static initializer.
 */
package app.res;

public final class StyleIds {
    public static final int styleId;

    static {
        styleId = 2131820799;
    }
}
