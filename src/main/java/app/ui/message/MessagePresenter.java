package app.ui.message;

import core.mvp.Presenter;

/**
 * Presenter contract for the message tab screen; declares nothing beyond Presenter.
 */
public interface MessagePresenter extends Presenter {
}
