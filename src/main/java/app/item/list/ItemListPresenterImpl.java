package app.item.list;

import androidx.fragment.app.Fragment;

import app.model.ApiResult2;
import app.model.RouteInfoResponse;
import app.stats.source.StatsSource;

import common.arch.mvp.BasePresenter;
import common.arch.mvp.ErrorConsumer;
import common.arch.mvp.LoadingTransformer;
import common.arch.mvp.SuccessConsumer;
import g.t.a.e_2;
import g.t.a.g_2;

/**
 * Completes items and reloads the list for the id given to setId.
 */
public class ItemListPresenterImpl extends BasePresenter implements ItemListPresenter {
    public final ItemListView view;
    public final StatsSource repository;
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
     * Fetches records for the field id and replaces the shown list. It runs after a status 1
     * reply.
     */
    public final void loadItems() {
        e_2 subscription = repository.fetchRecords(id)
                .d(new LoadingTransformer<>())
                .b(g_2.a(((Fragment) view)));
        subscription.b(new SuccessConsumer<RouteInfoResponse>(view) {
            @Override
            public void accept(RouteInfoResponse response) throws Exception {
                super.accept(response);
                view.showItems(response.getRouteInfo());
            }
        }, new ErrorConsumer(view));
    }

    @Override
    public void deleteItem(String id) {
        // The parameter shadows the field: this request sends the item id, while loadItems uses
        // the field.
        e_2 subscription = repository.fetchDetails(id)
                .d(new LoadingTransformer<>(view, false))
                .b(g_2.a(((Fragment) view)));
        subscription.b(new SuccessConsumer<ApiResult2>(view) {
            @Override
            public void accept(ApiResult2 response) throws Exception {
                super.accept(response);
                // 1: done, reload the list; 0: show the message in a dialog
                if (response.getStatus() == 1) {
                    loadItems();
                    view.showToast(response.getMessage());
                } else if (response.getStatus() == 0) {
                    view.showDialog(response.getMessage());
                } else {
                    view.showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(view));
    }
}
