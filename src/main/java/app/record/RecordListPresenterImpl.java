/*
 * Loads customer records page by page from a FeedApi, using a query map that setFilter builds.
 * subscribe triggers refresh. Each loadData call sends the map with the current page and page
 * size, passes results to the base class's page handling and errors to its error handling.
 * Requests are bound to the view's lifecycle, so the view must be a Fragment.
 */
package app.record;

import androidx.fragment.app.Fragment;

import app.feed.api.FeedApi;
import app.model.ApiResponse;
import app.model.CustomerRecord;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.paging.PageData;

import java.util.HashMap;
import java.util.Map;

public class RecordListPresenterImpl extends BaseListPresenter<CustomerRecord> implements RecordListPresenter {

    public int status;
    public final FeedApi dataSource;
    /**
     * setFilter only adds or overwrites keys and never clears any, so keys from an earlier call
     * stay if a later call skips them.
     */
    public final Map<String, String> queryParams;

    public RecordListPresenterImpl(RecordListView view, FeedApi dataSource) {
        super(view);
        this.dataSource = dataSource;
        queryParams = new HashMap<>();
    }

    @Override
    public void setFilter(int status, String type, String startDate, String endDate,String identity,String id) {
        this.status = status;
         queryParams.put("status", status + "");
        queryParams.put("type",type);
        //type为3时按起止日期筛选
        if(type.equals("3")){
            queryParams.put("startDate",startDate);
            queryParams.put("endDate" , endDate);
        }
        // Identity decides which key the id goes under: "broker" gives agentId, "store" gives
        // storeId, and any other value sends no id.
        if("broker".equals(identity)){
            queryParams.put("agentId", id);
        }else if("store".equals(identity)){
            queryParams.put("storeId" , id);
        }
    }

    @Override
    public void subscribe() {
        super.subscribe();
        refresh();
    }

    private void onDataLoaded(PageData event){
        handlePageData(event);
    }

    private void onLoadError(){
        handleLoadError();
    }

    @Override
    public void loadData() {
        // The cast requires the view passed to the constructor to be a Fragment, as
        // RecordListFragment is.
        dataSource.loadFeed(queryParams, page, getPageSize())
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<CustomerRecord>>(view) {
                    @Override
                    public void accept(ApiResponse<CustomerRecord> result) throws Exception {
                        super.accept(result);
                        onDataLoaded(result);
                    }
                },new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onLoadError();
                    }
                });
    }
}
