/*
 * Fetches the project list through the shared API client, sending the current account id, the
 * current city id, the type code, the query map and the page size, then converts the raw response
 * with ResponseMapper.
 */
package app.project.select.data;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.FeedCard;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

public class ProjectDataSourceImpl implements ProjectDataSource {

    @Override
    public Observable<ApiResponse<FeedCard>> requestProjects(String typeFilter, Map<String, String> queryParams, int page, int pageSize) {
        // Assumes a signed-in account and a selected current city, since both ids are dereferenced
        // without checks.
        String accountId = AccountManager.getInstance().getAccount().getId();
        String cityId = CityManager.getInstance().getCurrentCity().getId();

        return ApiClient.INSTANCE.getApi().getProjectList(
                accountId,
                cityId,
                typeFilter,
                queryParams,
                pageSize)
                .map(new ResponseMapper<>());
    }
}
