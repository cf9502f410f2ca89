/*
 * Declares reactive calls to load the service fee, create a payment order for a general or project
 * recharge, and fetch a payment result.
 */
package app.customer.api;

import app.model.PayResult;
import app.model.ServiceFeeInfo;
import app.model.WxPayInfo;

import io.reactivex.Observable;

public interface ProgressApi {

    Observable<ServiceFeeInfo> loadServiceFee();

    Observable<WxPayInfo> rechargeNew(String denomination, String quantity, String assistanceNum);

    Observable<WxPayInfo> rechargeForProject(String projectId, String denomination, String quantity, String assistanceNum);

    Observable<PayResult> loadPayResult(String redbagOrder);
}
