/*
 * Lifecycle contract whose every hook defaults to doing nothing. An implementer overrides only the
 * names its screen calls, and calling any hook it leaves alone does nothing.
 */
package core.mvp;

/**
 * Root of every presenter. Screens use different pairs of lifecycle names (start/destroy,
 * subscribe/unsubscribe, attach/detach, load/detach, initData/release ...), so all of them are
 * declared here as no-ops.
 */
public interface Presenter {

    /**
     * The hooks come in pairs by screen family, such as start and destroy, or subscribe and
     * unsubscribe; nothing here ties a start-style hook to its end-style hook.
     */
    default void start() {
    }

    default void subscribe() {
    }

    default void attach() {
    }

    default void load() {
    }

    default void initData() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void destroy() {
    }

    default void detach() {
    }

    default void unsubscribe() {
    }

    default void stop() {
    }

    default void onDestroy() {
    }

    default void onDetach() {
    }

    default void detachView() {
    }

    default void release() {
    }
}
