/*
 * View contract for the message screen, adding nothing to OrderView.
 */
package app.ui.message;

import core.mvp.OrderView;

public interface MessageView extends OrderView {
}
