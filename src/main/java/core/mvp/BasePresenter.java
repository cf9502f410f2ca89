/*
 * Concrete presenter that overrides every Presenter lifecycle hook with an empty body. Subclasses
 * override only the pair their screen calls, and a super call on any hook does nothing. Views and
 * subscriptions are left entirely to subclasses.
 */
package core.mvp;

/**
 * Plain presenter base. It keeps no view and no disposables: subclasses store their own view and
 * bind every request to the view's lifecycle, so the lifecycle methods are only hooks.
 */
public class BasePresenter implements Presenter {

    /**
     * Public no-argument constructor that subclasses chain to before storing their own view.
     */
    public BasePresenter() {
    }

    @Override
    public void start() {
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void attach() {
    }

    @Override
    public void load() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void detach() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void detachView() {
    }

    @Override
    public void release() {
    }
}
