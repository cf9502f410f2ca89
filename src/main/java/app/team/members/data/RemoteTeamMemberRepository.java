package app.team.members.data;

import app.model.AgentInfo;
import app.model.ApiResponse;
import app.network.ApiClient;

import common.net.mapper.ResponseMapper;

import h.a.e_2;

import java.util.List;
import java.util.Map;

public class RemoteTeamMemberRepository implements TeamMemberRepository {

    @Override
    public e_2<List<AgentInfo>> queryMembers(Map<String, String> params) {
        // agentId is passed on its own and also stays inside params, so the request carries it
        // both ways.
        String id = params.get("agentId");
        return ApiClient.INSTANCE.getApi().getTeamMembers(id, params)
                .v(new ResponseMapper<>())
                .v(ApiResponse::getList);
    }
}
