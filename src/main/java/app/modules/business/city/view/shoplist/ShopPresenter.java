/*
 * Drives the shop list for a ShopView. fetchData loads every project at once, and moveUp and
 * togglePush each send one change and then reload through update. Results reach the base list
 * through onSuccess and onFailure, and action messages appear as toasts. The view must be a
 * Fragment, because each request is bound to its lifecycle with RxLife.
 */
package app.modules.business.city.view.shoplist;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.SupermarketItem;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.PresenterContract;
import io.reactivex.Observable;

/**
 * Loads the micro-shop (the whole shop; the endpoint does not page) and runs the row actions:
 * moving a project up one place and pushing it as hot. After each action the list is loaded again,
 * so it shows what the server keeps.
 */
public class ShopPresenter extends BaseListPresenter<SupermarketItem> implements PresenterContract<SupermarketItem> {

    public final ShopRemoteSource source;

    public ShopPresenter(ShopView view, ShopRemoteSource source) {
        super(view);
        this.source = source;
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void fetchData() {
        source.listProjects(null)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<SupermarketItem>>(view) {
                    @Override
                    public void accept(ApiResponse<SupermarketItem> response) throws Exception {
                        super.accept(response);
                        onSuccess(response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onFailure();
                    }
                });
    }

    /** Swaps the project with the one above it and sends the shop's new order. */
    public void moveUp(int position) {
        // Position 0 has nothing above it, and the adapter also disables that row's button.
        if (position <= 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (SupermarketItem item : items) {
            ids.add(item.getProjectId());
        }
        // Takes the id out and puts it back one place earlier. With ids a,b,c and position 2, c is
        // removed, leaving a,b, and is inserted at index 1, giving a,c,b.
        ids.add(position - 1, ids.remove(position));
        // The whole order is sent as one comma-joined string, so the server receives every id and
        // not just the two that swapped.
        update(source.sortProjects(String.join(",", ids)));
    }

    /** Pushes the project as hot, or takes a push back. */
    public void togglePush(int position) {
        SupermarketItem item = items.get(position);
        // The type sent is the opposite of the row's current isHotPush flag, so a second tap on a
        // pushed project takes the push back.
        update(source.pushHot(item.getProjectId(), item.isHotPush() ? "0" : "1"));
    }

    public void onItemClick(int position) {
        ((ShopView) view).openProject(items.get(position));
    }

    /**
     * Sends one action request. On success it shows the result's message and refreshes, so the
     * rows show the stored state. On failure only ErrorConsumer runs, and the list stays as it
     * was.
     */
    private void update(Observable<ApiResult2> request) {
        request.compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        view.showToast(result.getMessage());
                        refresh();
                    }
                }, new ErrorConsumer(view));
    }
}
