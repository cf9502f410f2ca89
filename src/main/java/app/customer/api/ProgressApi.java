package app.customer.api;

import app.model.PayResult;
import app.model.ServiceFeeInfo;
import app.model.WxPayInfo;

import h.a.e_2;

/**
 * Fee, pay-info and pay-result lookups used by the customer progress screens.
 */
public interface ProgressApi {

    e_2<ServiceFeeInfo> loadCustomers();

    e_2<WxPayInfo> loadStages(String contractId, String id, String id1);

    e_2<WxPayInfo> loadTasks(String companyId, String contractId, String id, String id1);

    e_2<PayResult> loadDetail(String landingId);
}
