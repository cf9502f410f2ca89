package app.team.remote;

import app.model.ArticleSummary;
import app.model.ApiResponse;
import app.model.FeedCard;
import app.model.NationItem;
import app.model.SmartOption;

import h.a.e_2;

import java.util.List;
import java.util.Map;

/**
 * Network calls for the team screens. The implementation adds the account token and current city
 * id to every request.
 */
public interface TeamRemoteApi {


    e_2<List<SmartOption>> loadStoreList(String str);


    e_2<ApiResponse<FeedCard>> loadStatistics(String str, Map<String, String> map, int i, int i2);


    e_2<List<NationItem>> loadMemberList(String str);


    e_2<List<ArticleSummary>> loadRecordList(String str);


    e_2<List<ArticleSummary>> loadRankList(String str);
}
