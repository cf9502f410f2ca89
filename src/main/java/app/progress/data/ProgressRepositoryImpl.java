/*
 * Sends progress requests through the shared API client with the signed-in user's id and maps each
 * reply with ResponseMapper. The list call passes the filter map as given; the paged call also
 * adds the current city's company.
 */
package app.progress.data;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.CustomerRecord;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

public class ProgressRepositoryImpl implements ProgressRepository {
    /**
     * Looked up on every call, so a change of account applies to the next request.
     */
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<ApiResponse<CustomerRecord>> fetchProgressList(Map<String, String> params) {
        return ApiClient.INSTANCE.getApi().getReportProcesses(userId(), params).map(new ResponseMapper<>());
    }

    /**
     * The status goes out as the list type, scoped to the current city company.
     */
    @Override
    public Observable<ApiResponse<CustomerRecord>> fetchProgressPage(int status, int pageNo, int pageSize, Map<String, String> params) {
        String cityCompany = CityManager.getInstance().getCurrentCity().getCityCompany();
        return ApiClient.INSTANCE.getApi().listReportProcesses(userId(), cityCompany, status, pageNo, pageSize, params)
                .map(new ResponseMapper<>());
    }
}
