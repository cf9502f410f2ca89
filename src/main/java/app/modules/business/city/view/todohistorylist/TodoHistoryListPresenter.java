/*
 * Pages through the user's travel plans, filtered to finished ones, using the base list
 * presenter's paging. start runs the base setup and then initData, and each page request runs
 * loadData with the base class's page and page size. Results go to dispatchEvent and failures to
 * dispatchError, so the base list decides how to show them.
 */
package app.modules.business.city.view.todohistorylist;

import androidx.fragment.app.Fragment;

import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.TravelPlan;
import app.network.ApiClient;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.BaseListView;
import core.mvp.list.PresenterContract;
import core.net.ResponseMapper;

import com.rxjava.rxlife.RxLife;

/**
 * The user's finished tasks (shoppingSelect/routetimeList with taskStatus "2"), page by page. The
 * home screen asks the same list with taskStatus "1" for the current task.
 */
public class TodoHistoryListPresenter extends BaseListPresenter<TravelPlan> implements PresenterContract<TravelPlan> {

    /**
     * The task status sent with every request, so only finished tasks are asked for.
     */
    public static final String FINISHED = "2";

    public TodoHistoryListPresenter(BaseListView<TravelPlan> view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        initData();
    }

    @Override
    public void loadData() {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // No view is given to LoadingTransformer here. The request is still tied to the fragment's
        // lifecycle, so the view must be a Fragment.
        ApiClient.INSTANCE.getApi()
                .getTravelPlans(userId, FINISHED, page, getPageSize())
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<TravelPlan>>(view) {
                    @Override
                    public void accept(ApiResponse<TravelPlan> response) throws Exception {
                        super.accept(response);
                        dispatchEvent(response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        dispatchError();
                    }
                });
    }
}
