package g.i.a.b.q.teams.ui.data;

import app.model.AgentInfo;

import h.a.e_2;

import java.util.List;
import java.util.Map;

public interface TeamListDataSource {
    /**
     * Fetches team members using the given filter map.
     */
    e_2<List<AgentInfo>> fetchTeams(Map<String, String> params);
}
