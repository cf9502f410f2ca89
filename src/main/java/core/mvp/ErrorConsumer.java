/*
 * Error consumer for Rx subscriptions: it logs every failure and, only when a view was given,
 * shows a toast picked from the exception type.
 */
package core.mvp;

import android.text.TextUtils;
import android.util.Log;

import core.net.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Error half of a subscribe call. With a view the error is shown as a toast: the server's message
 * when the envelope reported a failure, otherwise a generic network error. Without a view it is
 * only logged. It never rethrows.
 */
public class ErrorConsumer implements Consumer<Throwable> {

    private static final String TAG = "ErrorConsumer";
    /**
     * Package-visible text shown for any failure that carries no server message.
     */
    static final String NETWORK_ERROR = "Network error, please try again later";

    // Private so that it does not hide the presenter's own view field in anonymous subclasses.
    private final OrderView view;

    /**
     * Without a view, failures are only logged.
     */
    public ErrorConsumer() {
        this(null);
    }

    public ErrorConsumer(OrderView view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Logged first, so the failure is recorded even when no view is attached.
        Log.e(TAG, "request failed", throwable);
        if (view == null) {
            return;
        }
        String message = NETWORK_ERROR;
        // Only an ApiException with a non-empty message shows the server's text. A timeout
        // IOException, or an ApiException with an empty message, shows NETWORK_ERROR instead.
        if (throwable instanceof ApiException && !TextUtils.isEmpty(throwable.getMessage())) {
            message = throwable.getMessage();
        }
        view.showToast(message);
    }
}
