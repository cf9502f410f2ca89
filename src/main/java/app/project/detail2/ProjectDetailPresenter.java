/*
 * Loads a project's entries for the detail list in a single request and hands the results to the
 * base list logic. setArgs must run before start, because start triggers a refresh whose loadData
 * sends projectId and type along with the current page.
 */
package app.project.detail2;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.ProjectEntry;
import app.project.detail.remote.PagedApi;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.PresenterContract;

public class ProjectDetailPresenter extends BaseListPresenter<ProjectEntry> implements PresenterContract {
    public String projectId;
    public String type;
    public final PagedApi model;

    public ProjectDetailPresenter(DetailView view, PagedApi model) {
        super(view);
        this.model = model;
    }


    @Override
    public void start() {
        super.start();
        refresh();
    }

    @Override
    public int getPageSize() {
        // Asks for Integer.MAX_VALUE items, so one page covers the whole list, and load-more is
        // turned off to match.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Binds the request to the view's lifecycle through RxLife, which needs the view to be a
     * Fragment; success goes to the base list's handleSuccess and errors go to handleError.
     */
    @Override
    public void loadData() {
        ((com.rxjava.rxlife.ObservableLife) model.fetchPage(projectId, type, page, getPageSize())
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<ApiResponse<ProjectEntry>>(view) {
                    @Override
                    public void accept(ApiResponse<ProjectEntry> entryApiResponse) throws Exception {
                        super.accept(entryApiResponse);
                        handleSuccess(entryApiResponse);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        handleError();
                    }
                });
    }

    public void setArgs(String projectId, String type) {
        this.projectId = projectId;
        this.type = type;
    }
}
