/*
 * Queries team members from the remote API, passing the agent id both as its own argument and
 * inside the full parameter map. ResponseMapper unwraps the reply, and the member list is then
 * taken from the ApiResponse.
 */
package app.team.members.data;

import app.model.AgentInfo;
import app.model.ApiResponse;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RemoteTeamMemberRepository implements TeamMemberRepository {

    @Override
    public Observable<List<AgentInfo>> queryMembers(Map<String, String> params) {
        // Null if the map holds no "agentId" key.
        String id = params.get("agentId");
        return ApiClient.INSTANCE.getApi().getTeamMembers(id, params)
                .map(new ResponseMapper<>())
                .map(ApiResponse::getList);
    }
}
