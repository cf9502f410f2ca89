/*
 * Callbacks the presenter uses: a non-empty member list, or the empty state.
 */
package g.i.a.b.q.teams.ui;

import core.mvp.OrderView;
import app.model.AgentInfo;

import java.util.List;

public interface TeamListView extends OrderView {
    void showTeamMembers(List<AgentInfo> results);
    void showEmpty();
}
