/*
 * Fetches the team list from the API for the signed-in agent and unwraps the reply to its list.
 */
package g.i.a.b.q.teams.ui.data;

import core.net.ResponseMapper;
import account.service.AccountManager;
import app.model.AgentInfo;
import app.model.ApiResponse;
import app.network.ApiClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class TeamListRemoteDataSource implements TeamListDataSource {

    @Override
    public Observable<List<AgentInfo>> fetchTeams(Map<String, String> params) {
        String agentId = AccountManager.getInstance().getAccount().getAgentId();
        // Writes agentId into the caller's map, so it is sent among the params and stays in the
        // presenter's map afterwards.
        params.put("agentId",agentId);
        return ApiClient.INSTANCE.getApi().getTeamList(agentId, params).map(new ResponseMapper<>()).map(ApiResponse::getList);
    }
}
