package g.i.a.b.q.teams.ui;

import app.agency.base.mvp.core.OrderView;
import app.model.AgentInfo;

import java.util.List;

/**
 * Callbacks for a loaded team list, or for an empty or failed load.
 */
public interface TeamListView extends OrderView {
    void showTeamMembers(List<AgentInfo> results);
    void showEmpty();
}
