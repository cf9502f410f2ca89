/*
 * Implements the paged fetch by calling the shared API client with the current account's agent id
 * plus the caller's arguments, then mapping each response through ResponseTransformer before
 * returning the observable.
 */
package app.project.detail.remote;

import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.ProjectEntry;
import app.network.ApiClient;

import core.net.http.ResponseTransformer;

import io.reactivex.Observable;

public class PagedApiImpl implements PagedApi {

    @Override
    public Observable<ApiResponse<ProjectEntry>> fetchPage(String id, String type, int page, int pageSize) {
        String uid = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().getProjectEntries(uid, id, type, page, pageSize).map(new ResponseTransformer<>());
    }
}
