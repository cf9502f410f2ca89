package app.project.group.data;

import app.model.ApiResponse;
import app.model.TravelPlan;
import app.network.ApiClient;
import com.app.common.net.response.ResponseMapper;

import h.a.e_2;

/**
 * Passes the id straight through. Unlike the clock-in calls, no user id is added.
 */
public class GroupRemoteSourceImpl implements GroupRemoteSource {

    @Override
    public e_2<ApiResponse<TravelPlan>> fetchGroupDetail(String id) {
        return ApiClient.INSTANCE
                .getApi()
                .fetchGroupDetail(id)
                .v(new ResponseMapper<>());
    }
}
