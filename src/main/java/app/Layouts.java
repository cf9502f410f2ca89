/*
 * Copies two layout ids from R.layout, the single and double item_smart_text layouts, under their
 * resource names; these are separate from LayoutRes.
 */
package app;

/**
 * Layout ids of the app, one per layout file. Each field is the matching field of {@link R}.
 */
public final class Layouts {
    public static final int item_smart_text_double = R.layout.item_smart_text_double;
    public static final int item_smart_text_single = R.layout.item_smart_text_single;

    private Layouts() {
    }
}
