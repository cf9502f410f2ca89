/*
 * Presenter contract: store the screen's four arguments, then submit a reason.
 */
package app.feature.reject;

import core.mvp.Presenter;

public interface RejectPresenter extends Presenter {
  void submit (String reasons);

  void initParams (String userInfo, String landingId, String preparationId, String reason);
}
