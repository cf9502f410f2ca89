/*
 * Backs the moments list. fetchData picks the feed by type, pages through it for the current user
 * and city, and hands each page to the list base through onDataLoaded or onLoadFailed. The type
 * field is shared with the fragment, which reads it when opening a post. Closing a post sends the
 * same type and then refreshes the list.
 */
package com.estate.business.city.view.moments;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.ApiResult;
import app.model.CircleItem;
import app.network.ApiClient;
import app.service.CityManager;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.PresenterContract;
import core.net.ResponseMapper;
import io.reactivex.Observable;

/**
 * Pages through the feed of the type and closes a post.
 */
public class MomentsPresenter extends BaseListPresenter<CircleItem> implements PresenterContract<CircleItem> {

    /**
     * 0 for the circle, 2 for project news; any other value is fetched as the circle.
     */
    public int type;

    public MomentsPresenter(MomentsFragment view, int type) {
        super(view);
        this.type = type;
    }

    private static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    /**
     * Calls refresh after the switch, so the next fetch uses the new type.
     */
    public void setType(int type) {
        this.type = type;
        refresh();
    }

    @Override
    public void fetchData() {
        // Read on each fetch, so a city change shows up at the next page or refresh.
        String city = CityManager.getInstance().getCurrentCity().getId();
        Observable<ApiResponse<CircleItem>> posts = type == MomentsFragment.TYPE_HOUSES_DYNAMIC
                ? ApiClient.INSTANCE.getApi().listHousesDynamics(userId(), city, page, getPageSize()).map(new ResponseMapper<>())
                : ApiClient.INSTANCE.getApi().listEconomicCircles(userId(), city, page, getPageSize()).map(new ResponseMapper<>());
        // No view is given to the loading transformer here; on error, onLoadFailed runs after
        // ErrorConsumer's own handling.
        posts.compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<CircleItem>>(view) {
                    @Override
                    public void accept(ApiResponse<CircleItem> response) throws Exception {
                        super.accept(response);
                        onDataLoaded(response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onLoadFailed();
                    }
                });
    }

    /**
     * Sends the feed type with the post and project ids; on success the whole list is refreshed so
     * the closed post's new state shows.
     */
    public void shut(CircleItem item) {
        ApiClient.INSTANCE.getApi().shutDynamic(userId(), type, item.getPostId(), item.getProjectId())
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult>(view) {
                    @Override
                    public void accept(ApiResult result) throws Exception {
                        super.accept(result);
                        refresh();
                    }
                }, new ErrorConsumer(view));
    }
}
