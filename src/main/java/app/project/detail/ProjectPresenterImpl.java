/*
 * Stores the project id and url passed to setProject. On start it shows the cover at once, then
 * loads the project's tabs and passes them to the view.
 */
package app.project.detail;

import androidx.fragment.app.Fragment;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.app.modules.main.feature.project.data.ProjectModel;
import app.model.ProjectTab;

import com.rxjava.rxlife.RxLife;

import java.util.List;

public class ProjectPresenterImpl extends BasePresenter implements ProjectPresenter {

    public final ProjectView view;
    public final ProjectModel model;
    public String projectId;
    public String url;
    public ProjectPresenterImpl(ProjectView view, ProjectModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
        super.start();
        view.showCover(url);
        // RxLife binds the request to the view's lifecycle, so the view must be a Fragment. Errors
        // go to ErrorConsumer, and showTabs runs after the base success handling.
        model.queryTabs(projectId).compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<ProjectTab>>(view){
                    @Override
                    public void accept(List<ProjectTab> tabs) throws Exception {
                        super.accept(tabs);
                        view.showTabs(tabs);
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void setProject(String projectId, String url) {
        this.projectId = projectId;
        this.url = url;
    }
}
