/*
 * Presenter contract that takes the project filter before start.
 */
package app.envelope.detail;

import core.mvp.Presenter;

public interface ProjectDetailPresenter extends Presenter {
    void setFilter(boolean isCurrent, String id);
}
