package app.project.group.data;

import app.model.ApiResponse;
import app.model.TravelPlan;

import io.reactivex.Observable;

public interface GroupRemoteSource {

    /**
     * id is the project id the presenter was given.
     */
    Observable<ApiResponse<TravelPlan>> fetchGroupDetail(String id);
}
