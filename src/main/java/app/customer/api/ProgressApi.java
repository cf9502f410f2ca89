package app.customer.api;

import app.model.PayResult;
import app.model.ServiceFeeInfo;
import app.model.WxPayInfo;

import io.reactivex.Observable;

/**
 * Fee, pay-info and pay-result lookups used by the customer progress screens.
 */
public interface ProgressApi {

    Observable<ServiceFeeInfo> loadCustomers();

    Observable<WxPayInfo> loadStages(String contractId, String id, String id1);

    Observable<WxPayInfo> loadTasks(String companyId, String contractId, String id, String id1);

    Observable<PayResult> loadDetail(String landingId);
}
