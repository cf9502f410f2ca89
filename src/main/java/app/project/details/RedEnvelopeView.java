/*
 * Declares what a red-envelope screen offers its caller: showing or hiding content, loading,
 * empty, error and retry states, amounts, counts, progress and status values, enabling buttons,
 * and closing. It extends BasePresenter and defines no behavior of its own.
 */
package app.project.details;

import base.mvp.BasePresenter;

public interface RedEnvelopeView extends BasePresenter {
    void showContent();

    void hideContent();

    void showMessage(String message);

    void onRefreshDone();

    void showNetworkError();

    void hideError();

    void dismiss();

    void close();

    void showCountdown();

    void enableButtons();

    void showAmount(String amount);

    void onRetry();

    void showSuccess();

    void setStatus(int status);

    void setButtonEnabled(boolean enabled);

    void showDetails();

    void clearFields();

    void setCount(int count);

    void showProgressText(String text, int progress);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showRetry();

    void showToast2(String s);

    void setProgressValue(int progress);
}
