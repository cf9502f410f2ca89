/*
 * Declares the actions the red-envelope creation screen forwards to its presenter: input changes,
 * mode toggling, project selection, submission and payment outcomes.
 */
package app.redenvelope.ui;

import core.mvp.Presenter;

public interface RedEnvelopeCreatePresenter extends Presenter {
    void onAmountChanged(String totalAmount, String totalCount);

    void onPaySuccessConfirmed();

    void queryPayResult();

    void onPayFailed();

    void setProjectId(String projectId);

    void submit(String amount, String count, String assistanceNum);

    void toggleMode();
}
