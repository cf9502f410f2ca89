/*
 * Contract for loading the whole team member list for a map of filter parameters.
 */
package g.i.a.b.q.teams.ui.data;

import app.model.AgentInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TeamListDataSource {
    Observable<List<AgentInfo>> fetchTeams(Map<String, String> params);
}
