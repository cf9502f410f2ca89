/*
 * Casts each item to a String, passes it to the presenter's sendToWechatSilently, and returns the
 * same item so an Rx chain keeps it.
 */
package app.project.details;

import io.reactivex.functions.Function;

public final class NameConsumer implements Function {
    public final SharePresenter presenter;

    public NameConsumer(final SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(final Object o) {
        presenter.sendToWechatSilently((String)o);
        return o;
    }
}
