/*
 * Loads one customer's visit records into the list view in a single request. onStart refreshes at
 * once. loadProjects passes the customer id, current page and page size to the data source, then
 * reports through onDataLoaded on success or onLoadFailed on failure. Paging is off and the page
 * size is Integer.MAX_VALUE, so one request asks for every record.
 */
package app.project.list;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.VisitRecordList;
import app.project.list.data.ProjectDataSource;
import com.rxjava.rxlife.RxLife;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;

public class ProjectListPresenterImpl extends BaseListPresenter<VisitRecordList.VisitRecord>
        implements ProjectListPresenter {

    public final ProjectDataSource dataSource;

    /**
     * Set through setCustomerId before onStart and read by every loadProjects call.
     */
    public String customerId;

    public ProjectListPresenterImpl(ProjectListView view, ProjectDataSource dataSource) {

        super(view);

        this.dataSource = dataSource;
    }

    @Override
    public void onStart() {

        super.onStart();
        refresh();
    }

    @Override
    public boolean isPageable() {

        return false;
    }

    @Override
    public void loadProjects() {

        // RxLife casts the view to Fragment, so the list view must be a Fragment subclass.
        dataSource.fetchProjects(customerId, page, getPageSize())
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<VisitRecordList.VisitRecord>>(view) {

                    @Override
                    public void accept(ApiResponse<VisitRecordList.VisitRecord> ret) throws Exception {

                        super.accept(ret);
                        onDataLoaded(ret);
                    }
                }, new ErrorConsumer(view) {

                    // The error consumer is subclassed so that after its default handling the base
                    // list presenter also learns of the failure through onLoadFailed.
                    @Override
                    public void accept(Throwable e) throws Exception {

                        super.accept(e);
                        onLoadFailed();
                    }
                });
    }

    @Override
    public int getPageSize() {

        // Integer.MAX_VALUE asks for all records at once, which matches isPageable returning
        // false.
        return Integer.MAX_VALUE;
    }

    @Override
    public void setCustomerId(String home) {

        customerId = home;
    }
}
