package app.project.group.data;

import app.model.ApiResponse;
import app.model.TravelPlan;

import h.a.e_2;

public interface GroupRemoteSource {

    /**
     * id is the project id the presenter was given.
     */
    e_2<ApiResponse<TravelPlan>> fetchGroupDetail(String id);
}
