/*
 * Implements HomeDataSource over the shared ApiClient API. Each method reads the current account's
 * user id, and most also read the current city id, at the moment the method is called. It then
 * returns the API Observable mapped through ResponseMapper. Because the ids are read when the
 * Observable is built rather than when it is subscribed, a city change only affects later calls.
 * getHeadline and getMenuItems add a second map step that reduces the mapped response to a single
 * id string or to its list.
 */
package app.home.data;

import account.service.AccountManager;
import app.model.ActivityConfig;
import app.model.ApiResponse;
import app.model.ArticleItem;
import app.model.ArticleSummary;
import app.model.FeedCard;
import app.model.TravelPlan;
import app.network.ApiClient;
import app.service.CityManager;
import core.net.ResponseMapper;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 首页数据仓库
public class HomeRepository implements HomeDataSource {

    @Override
    public Observable<List<ArticleSummary>> getCategories() {
        String custId = AccountManager.getInstance().getAccount().getUserId();
        String cityCode = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi()
                .getArticleSummaries(custId, cityCode, "1", "1")
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<String> getHeadline() {
        String custId = AccountManager.getInstance().getAccount().getUserId();

        return ApiClient.INSTANCE.getApi()
                .getTravelPlans(custId, "1", 1, 1)
                .map(new ResponseMapper<>())
                .map(response -> {
                    // A null or empty list yields an empty string instead of an error, and the
                    // presenter turns that into the servicePhoneEmpty toast. Otherwise the first
                    // element is cast to TravelPlan and its id is returned.
                    if (response.getList() != null && response.getList().size() > 0) {
                        return ((TravelPlan) response.getList().get(0)).getId();
                    }

                    return "";
                });
    }

    @Override
    public Observable<ActivityConfig> getBanner() {
        String custId = AccountManager.getInstance().getAccount().getUserId();
        String cityCode = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi()
                .getActivityConfig(custId, cityCode)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<ArticleItem>> getMenuItems() {
        String custId = AccountManager.getInstance().getAccount().getUserId();
        String cityCode = CityManager.getInstance().getCurrentCity().getId();

        // RxJava 2 forbids map from returning null, so a response with a null list ends this
        // Observable with an error instead of emitting null.
        return ApiClient.INSTANCE.getApi()
                .getMenuArticles(custId, cityCode)
                .map(new ResponseMapper<>())
                .map(p -> p.getList());
    }

    @Override
    public Observable<ApiResponse<FeedCard>> getItemPage(int page, int pageSize) {
        String custId = AccountManager.getInstance().getAccount().getUserId();
        String cityCode = CityManager.getInstance().getCurrentCity().getId();

        // Every feed request filters on hot set to 1. The page argument is not sent, only
        // pageSize, which the presenter sets to Integer.MAX_VALUE.
        Map<String, String> filters = new HashMap<>();
        filters.put("hot", "1");

        return ApiClient.INSTANCE.getApi()
                .getFeedCards(custId, cityCode, "", filters, pageSize)
                .map(new ResponseMapper<>());
    }
}
