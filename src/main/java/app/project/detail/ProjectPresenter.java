package app.project.detail;

import com.app.core.mvp.base.IPresenter;

/**
 * setProject must be called before start, which reads both values.
 */
public interface ProjectPresenter extends IPresenter {

    void setProject(String projectId, String url);
}
