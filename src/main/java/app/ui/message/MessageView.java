package app.ui.message;

import common.base.mvp.OrderView;

/**
 * View contract for the message tab screen; adds nothing to OrderView.
 */
public interface MessageView extends OrderView {
}
