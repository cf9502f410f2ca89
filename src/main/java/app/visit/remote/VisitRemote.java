/*
 * Network calls for a customer's preparation list and for one preparation's detail, each returned
 * as an RxJava Observable.
 */
package app.visit.remote;

import app.model.ApiStatus;
import app.model.CommissionRatio;

import io.reactivex.Observable;

import java.util.List;

public interface VisitRemote {

    Observable<List<CommissionRatio>> loadPreparations(String customerId);


    Observable<ApiStatus> loadDetail(final String customerId, final String preparationId);
 
    

}
