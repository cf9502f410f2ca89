/*
 * Implements VisitRemote on the shared ApiClient. Each call reads the current user id from
 * AccountManager, sends it with the given ids to the API, and maps the raw response through
 * ResponseMapper.
 */
package app.visit.remote;

import account.service.AccountManager;
import app.model.ApiStatus;
import app.model.CommissionRatio;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

public class VisitRemoteImpl implements VisitRemote {

    @Override
    public Observable<List<CommissionRatio>> loadPreparations(String customerId) {
      // The user id is read when the call is made, not when the object is built, so each request
      // carries the account current at that moment.
      String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getPreparations(
                        userId
                        , customerId)
              .map(new ResponseMapper<>());
    }



    @Override
    public Observable<ApiStatus> loadDetail(String customerId, String preparationId) {
      String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getDetail
                        (userId, customerId, preparationId)
                .map(new ResponseMapper<>());
    }



}
