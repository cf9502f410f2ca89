package app.redenvelope.ui;

import core.mvp.MvpPresenter;

/**
 * Actions that the red envelope create screen forwards to its presenter, including payment
 * outcomes.
 */
public interface RedEnvelopeCreatePresenter extends MvpPresenter {
    void onAmountChanged(String totalAmount, String totalCount);

    void onPaySuccessConfirmed();

    void queryPayResult();

    void onPayFailed();

    void setProjectId(String projectId);

    void submit(String amount, String count, String blessing);

    void toggleMode();
}
