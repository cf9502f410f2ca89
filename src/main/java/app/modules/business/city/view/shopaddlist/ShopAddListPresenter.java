/*
 * List presenter for adding projects to the shop. start calls refresh, and the base class then
 * drives fetchData. Load-more is off and the page size is Integer.MAX_VALUE, so one request is
 * meant to return the whole list. Results go to the base class through onSuccess and onFailure.
 * addProject and onItemClick look up items by adapter position.
 */
package app.modules.business.city.view.shopaddlist;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.HashMap;

import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.FeedCard;
import app.modules.business.city.view.shoplist.ShopRemoteSource;
import app.project.select.data.ProjectDataSource;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.PresenterContract;

/**
 * Lists the city's projects (commonSelect/projectList, all at once) and adds the tapped one to
 * the micro-shop (projectAdd); the server's message says whether it was added.
 */
public class ShopAddListPresenter extends BaseListPresenter<FeedCard> implements PresenterContract<FeedCard> {

    public final ProjectDataSource projects;
    public final ShopRemoteSource shop;

    public ShopAddListPresenter(ShopAddListView view, ProjectDataSource projects, ShopRemoteSource shop) {
        super(view);
        this.projects = projects;
        this.shop = shop;
    }

    @Override
    public void start() {
        // The first load goes through refresh, so it uses the base class's refresh handling.
        refresh();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public int getPageSize() {
        // Together with isLoadMoreEnabled returning false, this asks for everything in a single
        // page.
        return Integer.MAX_VALUE;
    }

    @Override
    public void fetchData() {
        // The request passes null and an empty map, followed by the base class's current page and
        // the page size.
        projects.requestProjects(null, new HashMap<>(), page, getPageSize())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<FeedCard>>(view) {
                    @Override
                    public void accept(ApiResponse<FeedCard> response) throws Exception {
                        super.accept(response);
                        onSuccess(response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // The failure is reported to the base list after ErrorConsumer has handled
                        // the error.
                        onFailure();
                    }
                });
    }

    public void addProject(int position) {
        // position must index the presenter's current items. Only that item's project id is sent.
        shop.addProject(items.get(position).getProjectId())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        // The server's message is toasted whether or not the project was added.
                        // Nothing in the list is changed here.
                        view.showToast(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }

    public void onItemClick(int position) {
        ((ShopAddListView) view).openProject(items.get(position).getProjectId());
    }
}
