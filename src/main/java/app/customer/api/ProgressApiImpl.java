/*
 * Reads the current user, token and city from the account and city singletons each time a method
 * is called, passes them with the arguments to the shared network API, and maps each response
 * through ResponseMapper. Both recharge variants call the same endpoint and differ only in which
 * of two argument slots they fill.
 */
package app.customer.api;

import core.net.ResponseMapper;
import account.service.AccountManager;
import app.model.PayResult;
import app.model.ServiceFeeInfo;
import app.model.WxPayInfo;
import app.network.ApiClient;
import app.service.CityManager;

import io.reactivex.Observable;

public class ProgressApiImpl implements ProgressApi {

    @Override
    public Observable<ServiceFeeInfo> loadServiceFee() {
        return ApiClient.INSTANCE.getApi().getServiceFee().map(new ResponseMapper<>());
    }

    @Override
    public Observable<WxPayInfo> rechargeNew(String denomination, String quantity, String assistanceNum) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        String token = AccountManager.getInstance().getAccount().getToken();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        // The second argument slot is left empty and the token is sent, the reverse of
        // rechargeForProject.
        return ApiClient.INSTANCE.getApi().getWxPayInfo(userId, "", token, cityId, denomination, quantity, assistanceNum).map(new ResponseMapper<>());
    }

    @Override
    public Observable<WxPayInfo> rechargeForProject(String projectId, String denomination, String quantity, String assistanceNum) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi().getWxPayInfo(userId, projectId, "", cityId, denomination, quantity, assistanceNum).map(new ResponseMapper<>());
    }

    @Override
    public Observable<PayResult> loadPayResult(String redbagOrder) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // Only the user id goes with the order number; no token or city is sent.
        return ApiClient.INSTANCE.getApi().getPayResult(userId, redbagOrder).map(new ResponseMapper<>());
    }
}
