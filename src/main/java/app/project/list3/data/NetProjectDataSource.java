/*
 * Loads a keyword-filtered page of shop visitors and the visit totals, mapping each reply into its
 * result type.
 */
package app.project.list3.data;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.VisitStatisticsResponse;
import app.model.VisitorRecord;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

/**
 * Both calls are scoped by the signed-in user, its shop (agent id) and the current city company.
 */
public class NetProjectDataSource implements ProjectDataSource {
    @Override
    public Observable<ApiResponse<VisitorRecord>> loadVisitors(String keyword, int pageNo, int pageSize) {
        // This call takes the city company before the shop id, but the totals call takes it after.
        // The helpers are passed in the order of each API method's parameters. Since all three are
        // strings, a swap would still compile.
        return ApiClient.INSTANCE.getApi().listCustomerVisitorStatistics(userId(), cityCompany(), webshopId(), keyword, pageNo, pageSize)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<VisitStatisticsResponse> loadStatistics() {
        return ApiClient.INSTANCE.getApi().getCustomerVisitorSumStatistics(userId(), webshopId(), cityCompany())
                .map(new ResponseMapper<>());
    }

    /**
     * Read afresh on each call, so a change of account or city applies to the next request.
     */
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    public static String webshopId() {
        return AccountManager.getInstance().getAccount().getAgentId();
    }

    public static String cityCompany() {
        return CityManager.getInstance().getCurrentCity().getCityCompany();
    }
}
