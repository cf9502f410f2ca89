/*
 * Fetches group details and single route plans from the shared ApiClient API, running each raw
 * response through ResponseMapper to unwrap it.
 */
package app.project.group.data;

import app.model.ApiResponse;
import app.model.TravelPlan;
import app.network.ApiClient;
import core.net.ResponseMapper;

import io.reactivex.Observable;

public class GroupRemoteSourceImpl implements GroupRemoteSource {

    @Override
    public Observable<ApiResponse<TravelPlan>> fetchGroupDetail(String id) {
        return ApiClient.INSTANCE
                .getApi()
                .fetchGroupDetail(id)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<TravelPlan> fetchPlanDetail(String routeTimeId) {
        return ApiClient.INSTANCE
                .getApi()
                .getRoutePlanningDetail(routeTimeId)
                .map(new ResponseMapper<>());
    }
}
