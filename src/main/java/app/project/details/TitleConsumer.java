package app.project.details;

import h.a.o.d_2;

public final class TitleConsumer implements d_2 {
    public final SharePresenter presenter;

    public TitleConsumer(final SharePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns its input unchanged; a non-String value throws ClassCastException.
     */
    @Override
    public Object a(final Object o) {
        presenter.handleTitle((String)o);
        return o;
    }
}
