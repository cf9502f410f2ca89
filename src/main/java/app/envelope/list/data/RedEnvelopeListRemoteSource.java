package app.envelope.list.data;

import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.CustomerSummary;
import app.model.RedbagInfo2;
import app.network.ApiClient;
import app.service.CityManager;
import com.realty.core.net.transform.ResponseMapper;

import h.a.e_2;

/**
 * Builds both requests from the current account and the current city.
 */
public class RedEnvelopeListRemoteSource implements RedEnvelopeListDataSource {

    @Override
    public e_2<CustomerSummary> fetchAccountInfo() {
        // The ids are read on every call, so a new account or city applies to the next request.
        String accountId = AccountManager.getInstance().getAccount().getId();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi().getRedEnvelopeSummary(accountId, cityId)
                .v(new ResponseMapper<>());
    }

    @Override
    public e_2<ApiResponse<RedbagInfo2>> fetchEnvelopeList(int page, int pageSize) {
        // page and pageSize are passed through unchanged from the presenter.
        String accountId = AccountManager.getInstance().getAccount().getId();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi().getRedEnvelopeList(accountId, cityId, page, pageSize)
                .v(new ResponseMapper<>());
    }
}
