/*
 * Drives the visitor list. loadData fetches one page for the current keyword and hands it to the
 * paging base class through onPageLoaded or onPageFailed. reload also requests the visit
 * statistics for the header before delegating to the base reload. load runs the base load and then
 * reload; setKeyword stores the keyword and reloads. Every request is bound to the view through
 * RxLife, which casts the view to Fragment, so the view must be a Fragment.
 */
package app.project.list3;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.VisitStatisticsResponse;
import app.model.VisitorRecord;
import app.project.list3.data.ProjectDataSource;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.paging.PageData;
import core.mvp.list.PresenterContract;

public class ProjectListPresenter extends BaseListPresenter<VisitorRecord> implements PresenterContract {
    public final ProjectDataSource dataSource;
    /**
     * Null until setKeyword runs, and passed to the data source as it is.
     */
    public String keyword;

    public ProjectListPresenter(ProjectListView view, ProjectDataSource dataSource) {
        super(view);
        this.dataSource = dataSource;
    }

    public ProjectListView getView() {
        return (ProjectListView) view;
    }

    @Override
    public void load() {
        super.load();
        reload();
    }

    @Override
    public void loadData() {
        // page and pageSize() come from BaseListPresenter, which advances them through
        // onPageLoaded and reload.
        dataSource.loadVisitors(keyword, page, pageSize())
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<VisitorRecord>>(view) {
                    @Override
                    public void accept(ApiResponse<VisitorRecord> visitorRecordApiResponse) throws Exception {
                        super.accept(visitorRecordApiResponse);
                        onLoadSuccess(ProjectListPresenter.this, visitorRecordApiResponse);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onLoadError(ProjectListPresenter.this);
                    }
                });
    }

    /**
     * Takes the response as PageData, so ApiResponse must implement it for the call above to
     * compile.
     */
    private static void onLoadSuccess(ProjectListPresenter presenter, PageData response) {
        presenter.onPageLoaded(response);
    }

    private static void onLoadError(ProjectListPresenter presenter) {
        presenter.onPageFailed();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    @Override
    public void reload() {
        // Statistics are requested independently of the page request started by super.reload, so
        // the header and the list can arrive in either order.
        dataSource.loadStatistics()
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<VisitStatisticsResponse>() {
                    @Override
                    public void accept(VisitStatisticsResponse visitStatisticsResponse) throws Exception {
                        super.accept(visitStatisticsResponse);

                        getView().showProjectHeader(visitStatisticsResponse);
                    }
                }, new ErrorConsumer(view));
        super.reload();
    }

}
