package app.feature.reject;

import common.mvp.BaseView;

public interface RejectView extends BaseView {
  /**
   * The code is posted as a ResultCode before the screen closes.
   */
  void onActionDone (String message, int code);

  void showReasonError (String text);

  void finishWithSuccess ();
}
