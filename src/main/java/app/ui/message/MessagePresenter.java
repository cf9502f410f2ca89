package app.ui.message;

import common.base.mvp.IPresenter;

/**
 * Presenter contract for the message tab screen; declares nothing beyond IPresenter.
 */
public interface MessagePresenter extends IPresenter {
}
