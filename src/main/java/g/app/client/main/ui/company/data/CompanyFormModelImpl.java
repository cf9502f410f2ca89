/*
 * Implements the form model on ApiClient's service. Each call sends the signed-in user's id with
 * the request and unwraps the envelope with ResponseMapper, so a refused save reaches the
 * subscriber as an ApiException.
 */
package g.app.client.main.ui.company.data;

import account.service.AccountManager;

import app.network.ApiClient;

import core.net.ResponseMapper;

import g.app.client.main.model.CompanyDetail;
import g.app.client.main.model.SaveResult;

import io.reactivex.Observable;

import java.util.Map;

public class CompanyFormModelImpl implements CompanyFormModel {
    /**
     * Read when each Observable is built, not when it is subscribed, so the id belongs to the
     * account signed in at call time.
     */
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<CompanyDetail> fetchDetail(String agentId) {
        return ApiClient.INSTANCE.getApi().getAgent(userId(), agentId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<SaveResult> save(Map<String, String> params) {
        return ApiClient.INSTANCE.getApi().saveSysUser(userId(), params).map(new ResponseMapper<>());
    }
}
