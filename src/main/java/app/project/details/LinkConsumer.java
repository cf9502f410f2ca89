/*
 * Casts each item to a String, passes it to the presenter's sendToWeiboSilently, and returns the
 * same item so an Rx chain keeps it.
 */
package app.project.details;

import io.reactivex.functions.Function;

public final class LinkConsumer implements Function {
    public final SharePresenter presenter;

    public LinkConsumer(final SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(final Object o) {
        presenter.sendToWeiboSilently((String)o);
        return o;
    }
}
