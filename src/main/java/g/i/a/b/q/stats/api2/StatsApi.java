/*
 * Reactive data source for the stats screen: status stats and customer counts from a filter map,
 * plus broker or store overviews for a given id.
 */
package g.i.a.b.q.stats.api2;

import app.model.AgentResponse;
import app.model.NumberSummary;
import app.model.StatusInfo;

import io.reactivex.Observable;

import java.util.HashMap;

public interface StatsApi {

    Observable<StatusInfo> fetchStats(HashMap<String, String> params);

    Observable<AgentResponse> fetchOverview(String userId);

    Observable<NumberSummary> fetchCustomers(HashMap<String, String> params);


    Observable<AgentResponse> fetchOverviewByDate(String userId);
}
