/*
 * Loads one project's detail and hands it to the view. setFilter stores the current/ended flag and
 * the project id. start uses the flag to set the title, then fetches the detail for that id with a
 * loading indicator, bound to the fragment's lifecycle. A successful result goes to showDetail;
 * failures go to ErrorConsumer.
 */
package app.envelope.detail;

import androidx.fragment.app.Fragment;

import app.R;
import app.model.RouteInfoResponse;
import com.realty.client.app.ui.projectdetail.data.ProjectDetailDataSource;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

public class ProjectDetailPresenterImpl extends BasePresenter implements ProjectDetailPresenter {
    public boolean isCurrent;
    public String projectId;
    public final ProjectDetailView view;
    public final ProjectDetailDataSource repository;

    public ProjectDetailPresenterImpl(ProjectDetailView view, ProjectDetailDataSource repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        super.start();
        view.setTitle(isCurrent ? R.string.tab_item_normal : R.string.tab_item_end);
        // The view is cast to Fragment for RxLife, so any view passed in must also be a Fragment.
        // The subscription ends with that fragment's lifecycle.
        com.rxjava.rxlife.ObservableLife subscription = this.repository.fetchDetail(projectId)
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment)view));

        subscription.subscribe(
                new SuccessConsumer<RouteInfoResponse>(view) {
                    @Override
                    public void accept(RouteInfoResponse response) throws Exception {
                        // The base consumer handles the response first; only then is the view
                        // filled.
                        super.accept(response);
                        ProjectDetailPresenterImpl.this.view.showDetail(response);
                    }
                },
                new ErrorConsumer(this.view));
    }

    @Override
    public void setFilter(boolean isCurrent, String id) {
        this.isCurrent = isCurrent;
        this.projectId = id;
    }
}
