/*
 * Fetches red envelope data for the signed-in account in the current city. Both methods read the
 * account id and city id from their singletons when called, not when the result is subscribed.
 * They pass the ids to the API and map each reply through ResponseMapper.
 */
package app.envelope.list.data;

import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.CustomerSummary;
import app.model.RedbagInfo2;
import app.network.ApiClient;
import app.service.CityManager;
import core.net.ResponseMapper;

import io.reactivex.Observable;

public class RedEnvelopeListRemoteSource implements RedEnvelopeListDataSource {

    @Override
    public Observable<CustomerSummary> fetchAccountInfo() {
        String accountId = AccountManager.getInstance().getAccount().getId();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi().getRedEnvelopeSummary(accountId, cityId)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<RedbagInfo2>> fetchEnvelopeList(int page, int pageSize) {
        String accountId = AccountManager.getInstance().getAccount().getId();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        // page and pageSize are passed on unchanged from the presenter's paging state.
        return ApiClient.INSTANCE.getApi().getRedEnvelopeList(accountId, cityId, page, pageSize)
                .map(new ResponseMapper<>());
    }
}
