/*
 * Presenter contract for project tabs: it needs the project id before start.
 */
package app.project.tabs;

import core.mvp.Presenter;

public interface TabsPresenter extends Presenter {
    void setProjectId(String projectId);
}
