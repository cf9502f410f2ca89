package app.customer.api;

import com.app.core.net.func.ResponseMapper;
import account.service.AccountManager;
import app.model.PayResult;
import app.model.ServiceFeeInfo;
import app.model.WxPayInfo;
import app.network.ApiClient;
import app.service.CityManager;

import h.a.e_2;

/**
 * Every call reads the current account, and some read the current city, so both must be set before
 * any method runs.
 */
public class ProgressApiImpl implements ProgressApi {

    @Override
    public e_2<ServiceFeeInfo> loadCustomers() {
        return ApiClient.INSTANCE.getApi().getServiceFee().v(new ResponseMapper<>());
    }

    @Override
    public e_2<WxPayInfo> loadStages(String contractId, String id, String id1) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        String token = AccountManager.getInstance().getAccount().getToken();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi().getWxPayInfo(userId, "", token, cityId, contractId, id, id1).v(new ResponseMapper<>());
    }

    @Override
    public e_2<WxPayInfo> loadTasks(String companyId, String contractId, String id, String id1) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi().getWxPayInfo(userId, companyId, "", cityId, contractId, id, id1).v(new ResponseMapper<>());
    }

    @Override
    public e_2<PayResult> loadDetail(String landingId) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().getPayResult(userId, landingId).v(new ResponseMapper<>());
    }
}
