package app.project.group.data;

import app.model.ApiResponse;
import app.model.TravelPlan;

import io.reactivex.Observable;

public interface GroupRemoteSource {

    /**
     * id is the project id the presenter was given.
     */
    Observable<ApiResponse<TravelPlan>> fetchGroupDetail(String id);

    /**
     * One route plan with its itinerary, by the plan's (route time's) id.
     */
    Observable<TravelPlan> fetchPlanDetail(String routeTimeId);
}
