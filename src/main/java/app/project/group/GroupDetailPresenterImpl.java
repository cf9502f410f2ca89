/*
 * Loads a project's travel plans for the group list. Each response goes to BaseListPresenter
 * through dispatchEvent, and each failure through dispatchError. start() begins loading via
 * initData, so projectId must be set first. Load more is always off.
 */
package app.project.group;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.TravelPlan;
import app.project.group.data.GroupRemoteSource;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;

public class GroupDetailPresenterImpl extends BaseListPresenter<TravelPlan> implements GroupDetailPresenter {

    public String projectId;
    public final GroupRemoteSource remoteSource;

    public GroupDetailPresenterImpl(GroupDetailView view, GroupRemoteSource remoteSource) {
        super(view);
        this.remoteSource = remoteSource;
    }

    @Override
    public void start() {
        super.start();
        initData();
    }

    @Override
    public void loadData() {
        remoteSource.fetchGroupDetail(projectId)
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment)view))
                .subscribe(new SuccessConsumer<ApiResponse<TravelPlan>>(view) {
                    @Override
                    public void accept(ApiResponse<TravelPlan> travelPlanApiResponse) throws Exception {
                        super.accept(travelPlanApiResponse);
                        // Forwards the whole ApiResponse, not only its data, to the base list
                        // logic.
                        GroupDetailPresenterImpl.this.dispatchEvent(travelPlanApiResponse);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        GroupDetailPresenterImpl.this.dispatchError();
                    }
                });
    }

    @Override
    public void setProjectId(String id) {
        this.projectId = id;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
