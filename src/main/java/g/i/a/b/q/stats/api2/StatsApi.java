package g.i.a.b.q.stats.api2;

import app.model.AgentResponse;
import app.model.NumberSummary;
import app.model.StatusInfo;

import h.a.e_2;

import java.util.HashMap;

/**
 * Stats data source. The implementation adds the signed-in account's id to every request.
 */
public interface StatsApi {

    e_2<StatusInfo> fetchStats(HashMap<String, String> params);

    e_2<AgentResponse> fetchOverview(String userId);

    e_2<NumberSummary> fetchCustomers(HashMap<String, String> params);


    e_2<AgentResponse> fetchOverviewByDate(String userId);
}
