/*
 * Contract the home presenter reads its data through. Each method returns an RxJava Observable for
 * one home section, and getItemPage takes a page number and a size for the feed.
 */
package app.home.data;

import app.model.ActivityConfig;
import app.model.ApiResponse;
import app.model.ArticleItem;
import app.model.ArticleSummary;
import app.model.FeedCard;
import io.reactivex.Observable;

import java.util.List;

// 首页数据仓库
public interface HomeDataSource {
    Observable<List<ArticleSummary>> getCategories();

    Observable<String> getHeadline();

    Observable<ActivityConfig> getBanner();

    Observable<List<ArticleItem>> getMenuItems();

    Observable<ApiResponse<FeedCard>> getItemPage(int page, int pageSize);
}
