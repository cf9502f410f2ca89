/*
 * View callbacks for reason errors and for the two ways a submission completes.
 */
package app.feature.reject;

import core.mvp.OrderView;

public interface RejectView extends OrderView {
  void onActionDone (String message, int code);

  void showReasonError (String text);

  void finishWithSuccess ();
}
