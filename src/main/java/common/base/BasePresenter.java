/*
 * Adds four empty hooks to the core presenter so the project-details presenter meets its contract;
 * each does nothing unless a subclass overrides it.
 */
package common.base;

/**
 * Presenter base of the project-details screen: adds the content and message hooks that its
 * contract declares but its presenter does not implement.
 */
public class BasePresenter extends core.mvp.BasePresenter {

    public void loadDetail() {
    }

    public void showContent() {
    }

    public void hideContent() {
    }

    public void showMessage(String message) {
    }
}
