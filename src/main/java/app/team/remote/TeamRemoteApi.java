/*
 * Declares the five remote loads behind the team screens, each returning an RxJava Observable;
 * TeamRemoteApiImpl fills them in using the signed-in account's token and the current city's id.
 */
package app.team.remote;

import app.model.ArticleSummary;
import app.model.ApiResponse;
import app.model.FeedCard;
import app.model.NationItem;
import app.model.SmartOption;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TeamRemoteApi {


    Observable<List<SmartOption>> loadStoreList(String str);


    Observable<ApiResponse<FeedCard>> loadStatistics(String str, Map<String, String> map, int i, int i2);


    Observable<List<NationItem>> loadMemberList(String str);


    Observable<List<ArticleSummary>> loadRecordList(String str);


    Observable<List<ArticleSummary>> loadRankList(String str);
}
