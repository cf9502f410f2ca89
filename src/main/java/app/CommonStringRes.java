/*
 * Holds the ids of the two save outcome strings, save_success and save_failure, copied from
 * R.string.
 */
package app;

/**
 * Shared string ids of the app. Each field is the matching field of {@link R}.
 */
public final class CommonStringRes {
    public static final int save_failure = R.string.save_failure;
    public static final int save_success = R.string.save_success;

    private CommonStringRes() {
    }
}
