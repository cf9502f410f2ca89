package g.i.a.b.q.teams.ui.data;

import app.agency.base.net.response.ResponseMapper;
import account.service.AccountManager;
import app.model.AgentInfo;
import app.model.ApiResponse;
import app.network.ApiClient;

import h.a.e_2;

import java.util.List;
import java.util.Map;

public class TeamListRemoteDataSource implements TeamListDataSource {

    @Override
    public e_2<List<AgentInfo>> fetchTeams(Map<String, String> params) {
        String agentId = AccountManager.getInstance().getAccount().getAgentId();
        // The agent id is also written into the caller's map, so it stays there after this call.
        params.put("agentId",agentId);
        return ApiClient.INSTANCE.getApi().getTeamList(agentId, params).v(new ResponseMapper<>()).v(ApiResponse::getList);
    }
}
