package app.team.members.data;

import app.model.AgentInfo;

import h.a.e_2;

import java.util.List;
import java.util.Map;

public interface TeamMemberRepository {

    /**
     * params holds agentId and, for known types, a type value, all as strings.
     */
    e_2<List<AgentInfo>> queryMembers(Map<String, String> params);
}
