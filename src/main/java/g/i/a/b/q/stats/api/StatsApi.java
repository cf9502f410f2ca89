package g.i.a.b.q.stats.api;

import app.model.AgentDetail;
import app.model.ProjectAmount;
import app.model.TeamStats;

import h.a.e_2;

import java.util.List;
import java.util.Map;

/**
 * Remote calls for agent statistics, store lists and agent detail.
 */
public interface StatsApi {
    e_2<TeamStats.DataStatistics> fetchAccountStats(Map<String, String> body);
    e_2<List<ProjectAmount>> fetchStoreList(String city, String name);
    e_2<AgentDetail> fetchDetail(String agentId);
}
