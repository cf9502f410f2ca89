/*
 * Presenter contract that takes the project id and cover url before start.
 */
package app.project.detail;

import core.mvp.Presenter;

public interface ProjectPresenter extends Presenter {

    void setProject(String projectId, String url);
}
