package app.project.remote;

import account.service.AccountManager;
import app.model.ApiMessage;
import app.model.ProjectDetail;
import app.model.SmartOption;
import app.network.ApiClient;

import core.net.http.ResponseTransformer;

import h.a.e_2;

import java.util.HashMap;
import java.util.List;

/**
 * Each call reads the current account's agent id at call time, so every request carries the id of
 * whichever account is signed in when it is made.
 */
public class RemoteApiImpl implements RemoteApi {
    @Override
    public e_2<ProjectDetail> fetchDetail(String id, String type) {
        String uid = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().getProjectDetail(uid, id, type).v(new ResponseTransformer<>());
    }

    @Override
    public e_2<List<SmartOption>> fetchItems(String settingId) {
        String uid = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().getSmartOptions(uid, settingId).v(new ResponseTransformer<>());
    }

    @Override
    public e_2<ApiMessage> submitForm(HashMap<String, String> map) {
        String uid = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().postForm(uid, map).v(new ResponseTransformer<>());
    }
}
