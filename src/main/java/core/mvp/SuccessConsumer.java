/*
 * Base success consumer for Rx subscriptions whose accept does nothing, so subclasses put all
 * their handling after super.accept.
 */
package core.mvp;

import io.reactivex.functions.Consumer;

/**
 * Success half of a subscribe call. Subclasses call super.accept first and then handle the
 * result themselves; the base shows nothing, so a result message is toasted only once.
 */
public class SuccessConsumer<T> implements Consumer<T> {

    // Private so that it does not hide the presenter's own view field in anonymous subclasses.
    private final OrderView view;

    public SuccessConsumer() {
        this(null);
    }

    public SuccessConsumer(OrderView view) {
        this.view = view;
    }

    /**
     * Empty body: a subclass's call to super.accept adds no side effect and cannot throw.
     */
    @Override
    public void accept(T t) throws Exception {
    }
}
