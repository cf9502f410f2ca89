/*
 * Implements the project API calls through the shared API client. Each method first reads the
 * current account's agent id and sends it along with its own arguments. It then maps the response
 * through ResponseTransformer, so all three methods need a current account.
 */
package app.project.remote;

import account.service.AccountManager;
import app.model.ApiMessage;
import app.model.ProjectDetail;
import app.model.SmartOption;
import app.network.ApiClient;

import core.net.http.ResponseTransformer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class RemoteApiImpl implements RemoteApi {
    @Override
    public Observable<ProjectDetail> fetchDetail(String id, String type) {
        String uid = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().getProjectDetail(uid, id, type).map(new ResponseTransformer<>());
    }

    @Override
    public Observable<List<SmartOption>> fetchItems(String settingId) {
        String uid = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().getSmartOptions(uid, settingId).map(new ResponseTransformer<>());
    }

    @Override
    public Observable<ApiMessage> submitForm(HashMap<String, String> map) {
        String uid = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().postForm(uid, map).map(new ResponseTransformer<>());
    }
}
