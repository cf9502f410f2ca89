/*
 * Copies one string id, R.string.text_padding, under the same name.
 */
package app;

/**
 * String ids of the app. Each field is the matching field of {@link R}.
 */
public final class Strings {
    public static final int text_padding = R.string.text_padding;

    private Strings() {
    }
}
