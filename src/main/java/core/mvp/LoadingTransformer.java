/*
 * Rx transformer applied to requests: it fixes the threads and, when a view is given, drives that
 * view's loading indicator around the request.
 */
package core.mvp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers it on the main thread. With a view it also
 * shows the loading indicator while the request runs; cancelable is false for user-triggered
 * submits, which must not be dismissed halfway.
 */
public class LoadingTransformer<T> implements ObservableTransformer<T, T> {

    // Private so that it does not hide the presenter's own view field in anonymous subclasses.
    private final OrderView view;
    /**
     * Passed to showLoading; the constructor that takes only a view sets it to true.
     */
    private final boolean cancelable;

    public LoadingTransformer() {
        this(null);
    }

    public LoadingTransformer(OrderView view) {
        this(view, true);
    }

    public LoadingTransformer(OrderView view, boolean cancelable) {
        this.view = view;
        this.cancelable = cancelable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // This subscribeOn sits nearest the source, so the request runs on io whatever subscribeOn
        // is added later.
        Observable<T> observable = upstream.subscribeOn(Schedulers.io());
        if (view == null) {
            return observable.observeOn(AndroidSchedulers.mainThread());
        }
        // The later subscribeOn on the main thread makes doOnSubscribe, and with it showLoading,
        // run there. doFinally calls hideLoading after completion, error or disposal, so each
        // showLoading is matched by a hideLoading.
        return observable
                .doOnSubscribe(disposable -> view.showLoading(cancelable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }
}
