/*
 * Presenter the message tab fragment creates and attaches, given a view and a list model.
 */
package app.ui.message;

import app.ui.message.model.ListModel;

import core.mvp.BasePresenter;

public class MessagePresenterImpl extends BasePresenter implements MessagePresenter {
    public MessagePresenterImpl(MessageView messageView, ListModel listModel) {
    }
}
