/*
 * Copies six view ids from R.id: a label and value pair for each of the left, right and single
 * positions, under their resource names.
 */
package app;

/**
 * View ids of the app. Each field is the matching field of {@link R}.
 */
public final class Ids {
    public static final int tv_left_label = R.id.tv_left_label;
    public static final int tv_left_value = R.id.tv_left_value;
    public static final int tv_right_label = R.id.tv_right_label;
    public static final int tv_right_value = R.id.tv_right_value;
    public static final int tv_single_label = R.id.tv_single_label;
    public static final int tv_single_value = R.id.tv_single_value;

    private Ids() {
    }
}
