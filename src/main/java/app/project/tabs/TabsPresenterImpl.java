/*
 * Loads a project's tabs and hands them to the view. start fetches the tabs for the stored
 * projectId, shows loading through LoadingTransformer, and binds the subscription to the Fragment
 * view's lifecycle. On success the same projectId is passed on with the list, so the pager can
 * build its pages. Errors go to ErrorConsumer. setProjectId must be called before start.
 */
package app.project.tabs;

import androidx.fragment.app.Fragment;

import app.model.ProjectTab;
import app.project.tabs.data.TabsRepository;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.util.List;

public class TabsPresenterImpl extends BasePresenter implements TabsPresenter {
    public final TabsView view;
    public final TabsRepository repository;
    public String projectId;

    public TabsPresenterImpl(TabsView view, TabsRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        super.start();
        // A null projectId would be sent as is if setProjectId had not been called.
        ObservableLife subscription = repository.fetchTabs(this.projectId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as(((Fragment) view)));
        subscription.subscribe(new SuccessConsumer<List<ProjectTab>>(view) {
            @Override
            public void accept(List<ProjectTab> response) throws Exception {
                super.accept(response);
                view.showTabs(TabsPresenterImpl.this.projectId, response);
            }
        }, new ErrorConsumer(view));
    }

    @Override
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
