/*
 * Presenter for the item list that talks to a StatsSource. loadItems fetches records for the
 * stored list id and passes the route info to the view. deleteItem sends a request for a single
 * item id and reacts to the status in the reply. Both subscriptions are bound to the view's
 * lifecycle through RxLife, which requires the view to be a Fragment because of the cast.
 */
package app.item.list;

import androidx.fragment.app.Fragment;

import app.model.ApiResult2;
import app.model.RouteInfoResponse;
import app.stats.source.StatsSource;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

public class ItemListPresenterImpl extends BasePresenter implements ItemListPresenter {
    public final ItemListView view;
    public final StatsSource repository;
    /**
     * Set through setId before any load; only loadItems reads it.
     */
    public String id;

    public ItemListPresenterImpl(ItemListView view, StatsSource repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Called after a successful item request, so the list refreshes from the server.
     */
    public final void loadItems() {
        ObservableLife subscription = repository.fetchRecords(id)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as(((Fragment) view)));
        subscription.subscribe(new SuccessConsumer<RouteInfoResponse>(view) {
            @Override
            public void accept(RouteInfoResponse response) throws Exception {
                super.accept(response);
                view.showItems(response.getRouteInfo());
            }
        }, new ErrorConsumer(view));
    }

    @Override
    public void deleteItem(String id) {
        // The parameter here is the item id and shadows the list id field, so this request never
        // uses the field.
        ObservableLife subscription = repository.fetchDetails(id)
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as(((Fragment) view)));
        subscription.subscribe(new SuccessConsumer<ApiResult2>(view) {
            @Override
            public void accept(ApiResult2 response) throws Exception {
                super.accept(response);
                // 1: done, reload the list; 0: show the message in a dialog
                if (response.getStatus() == 1) {
                    // The reload starts first and the toast follows, so the message appears while
                    // the new list is loading.
                    loadItems();
                    view.showToast(response.getMessage());
                } else if (response.getStatus() == 0) {
                    view.showDialog(response.getMessage());
                } else {
                    // Any status other than 0 or 1 still shows the server message, as a toast.
                    view.showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(view));
    }
}
