/*
 * Declares presenter calls for the main screen: showing, hiding and setting progress; error,
 * toast, title, subtitle, hint, message and warning text; and opening links or pages.
 */
package app.main.ui;

import core.mvp.Presenter;

public interface MainPresenter extends Presenter {

    void showProgress();

    void showError(String message);

    void showToast(String content);

    void showTitle(String content);

    void showSubtitle(String time);

    void showHint(String content);

    void hideProgress();

    void setProgress(int progress);

    void showMessage(String content);

    void openLink(String source);

    void openPage(String content);

    void showWarning(String content);
}
