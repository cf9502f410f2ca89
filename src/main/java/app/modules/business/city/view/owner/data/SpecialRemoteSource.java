/*
 * Fetches the signed-in user's projects through the shared ApiClient and maps each response with
 * ResponseMapper.
 */
package app.modules.business.city.view.owner.data;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.SpecialItem;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class SpecialRemoteSource implements SpecialSource {

    /** No project type is sent, so projects of every type come back. */
    @Override
    public Observable<ApiResponse<SpecialItem>> fetchProjects(int pageNo, int pageSize) {
        // The user id is read from AccountManager on every call, so each page request uses the
        // account signed in at that moment.
        return ApiClient.INSTANCE.getApi().listSpecials(AccountManager.getInstance().getAccount().getUserId(),
                null, pageNo, pageSize).map(new ResponseMapper<>());
    }
}
