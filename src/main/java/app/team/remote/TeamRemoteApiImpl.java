/*
 * Implements TeamRemoteApi by calling the shared ApiClient service and piping each reply through a
 * new ResponseMapper. Every request first passes the signed-in account's token and the current
 * city's id, then the caller's arguments. Both values are read when a method is called, not when
 * the returned Observable is subscribed. The record and rank loads share one endpoint and differ
 * only in the second code they derive from str.
 */
package app.team.remote;

import app.model.ArticleSummary;
import app.model.ApiResponse;
import app.model.FeedCard;
import app.model.NationItem;
import app.model.SmartOption;
import app.network.ApiClient;
import app.service.CityManager;
import account.service.AccountManager;
import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class TeamRemoteApiImpl implements TeamRemoteApi {
    @Override
    public Observable<List<SmartOption>> loadStoreList(String str) {
        return ApiClient.INSTANCE.getApi().getStoreList(AccountManager.getInstance().getAccount().getToken(), CityManager.getInstance().getCurrentCity().getId(), str, "1").map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<FeedCard>> loadStatistics(String str, Map<String, String> map, int i, int i2) {
        return ApiClient.INSTANCE.getApi().getStatistics(AccountManager.getInstance().getAccount().getToken(), CityManager.getInstance().getCurrentCity().getId(), str, map, i2).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<NationItem>> loadMemberList(String str) {
        return ApiClient.INSTANCE.getApi().getMemberList(AccountManager.getInstance().getAccount().getToken(), CityManager.getInstance().getCurrentCity().getId(), str).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<ArticleSummary>> loadRecordList(String str) {
        String str2;
        String token = AccountManager.getInstance().getAccount().getToken();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        // Maps the list type to a second code: "2" sends "4", "3" sends "6", and any other value,
        // null included, sends an empty string.
        if ("2".equals(str)) {
            str2 = "4";
        } else if ("3".equals(str)) {
            str2 = "6";
        } else {
            str2 = "";
        }
        return ApiClient.INSTANCE.getApi().getRecordList(token, cityId, str, str2).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<ArticleSummary>> loadRankList(String str) {
        String str2;
        String token = AccountManager.getInstance().getAccount().getToken();
        String cityId = CityManager.getInstance().getCurrentCity().getId();
        // Same endpoint as loadRecordList but with its own codes: "2" sends "2", "3" sends "5",
        // and anything else sends an empty string.
        if (!"2".equals(str)) {
            if ("3".equals(str)) {
                str2 = "5";
            } else {
                str2 = "";
            }
        } else {
            str2 = "2";
        }
        return ApiClient.INSTANCE.getApi().getRecordList(token, cityId, str, str2).map(new ResponseMapper<>());
    }
}
