/*
 * Declares the three reactive calls the member statistics presenter uses: account statistics, a
 * store list and agent detail.
 */
package g.i.a.b.q.stats.api;

import app.model.AgentDetail;
import app.model.ProjectAmount;
import app.model.TeamStats;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface StatsApi {
    Observable<TeamStats.DataStatistics> fetchAccountStats(Map<String, String> body);
    Observable<List<ProjectAmount>> fetchStoreList(String city, String name);
    Observable<AgentDetail> fetchDetail(String agentId);
}
