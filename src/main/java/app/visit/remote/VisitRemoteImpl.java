package app.visit.remote;

import account.service.AccountManager;
import app.model.ApiStatus;
import app.model.CommissionRatio;
import app.network.ApiClient;

import common.http.mapper.ResponseMapper;

import h.a.e_2;

import java.util.List;

/**
 * Both calls send the signed-in user id first, then the caller's ids in the same order as the
 * interface.
 */
public class VisitRemoteImpl implements VisitRemote {

    @Override
    public e_2<List<CommissionRatio>> loadPreparations(String customerId) {
      // The user id is read from the current account on every call, so requests follow whoever is
      // signed in now.
      String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getPreparations(
                        userId
                        , customerId)
              .v(new ResponseMapper<>());
    }



    @Override
    public e_2<ApiStatus> loadDetail(String customerId, String preparationId) {
      String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi()
                .getDetail
                        (userId, customerId, preparationId)
                .v(new ResponseMapper<>());
    }



}
