package app.visit.remote;

import app.model.ApiStatus;
import app.model.CommissionRatio;

import h.a.e_2;

import java.util.List;

/**
 * Remote calls for one customer's visit preparations.
 */
public interface VisitRemote {

    /**
     * Lists the commission ratios of the customer's preparations.
     */
    e_2<List<CommissionRatio>> loadPreparations(String customerId);


    e_2<ApiStatus> loadDetail(final String customerId, final String preparationId);
 
    

}
