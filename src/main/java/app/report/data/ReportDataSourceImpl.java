/*
 * Implements the report data source by calling the shared API client and passing each response
 * through a new ResponseMapper. Methods that act for the user read the signed-in account's id at
 * call time, so they follow whoever is logged in when they run. The other methods send only the
 * ids and content they are given.
 */
package app.report.data;

import account.service.AccountManager;

import app.model.AccountInfo;
import app.model.ApiResult2;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class ReportDataSourceImpl implements ReportDataSource {

    public Observable<AccountInfo> fetchList() {
        // The id is read when the call is made, not when this object is built, so an account
        // switch is picked up without recreating the source.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().fetchList(userId, "1").map(new ResponseMapper<>());
    }

    /**
     * The project id goes to the detail endpoint as given; no account lookup is needed.
     */
    public Observable<ApiResult2> fetchDetail(String projectId) {
        return ApiClient.INSTANCE.getApi().fetchDetail(projectId).map(new ResponseMapper<>());
    }

    /**
     * New content is tied to the current user's id. Update and delete below address an existing
     * entry by its own id instead.
     */
    public Observable<ApiResult2> addLanguage(String content) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().addLanguage(userId, content).map(new ResponseMapper<>());
    }

    public Observable<ApiResult2> updateLanguage(String languageId, String content) {
        return ApiClient.INSTANCE.getApi().updateLanguage(languageId, content).map(new ResponseMapper<>());
    }

    public Observable<ApiResult2> deleteLanguage(String languageId) {
        return ApiClient.INSTANCE.getApi().deleteLanguage(languageId).map(new ResponseMapper<>());
    }
}
