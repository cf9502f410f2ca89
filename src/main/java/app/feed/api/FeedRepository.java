/*
 * Fulfils the feed query through the shared API client. Each request is scoped to the signed-in
 * account's id, and the filters and paging values pass through unchanged before ResponseMapper
 * converts the raw response.
 */
package app.feed.api;

import app.model.ApiResponse;
import app.model.CustomerRecord;
import app.network.ApiClient;

import account.service.AccountManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

public class FeedRepository implements FeedApi {

    @Override
    public Observable<ApiResponse<CustomerRecord>> loadFeed(Map<String, String> filters, int page, int pageSize) {
        String agentId = AccountManager.getInstance().getAccount().getId();
        return ApiClient.INSTANCE.getApi().loadCustomers(agentId, filters, page, pageSize)
                .map(new ResponseMapper<>());
    }
}
