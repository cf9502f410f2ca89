/*
 * Casts each item to a String, passes it to the presenter's sendToQqSilently, and returns the same
 * item so an Rx chain keeps it.
 */
package app.project.details;

import io.reactivex.functions.Function;

public final class TitleConsumer implements Function {
    public final SharePresenter presenter;

    public TitleConsumer(final SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(final Object o) {
        presenter.sendToQqSilently((String)o);
        return o;
    }
}
