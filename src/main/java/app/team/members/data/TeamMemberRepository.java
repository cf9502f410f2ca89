/*
 * Returns the team members matching a map of query parameters as a single Observable list.
 */
package app.team.members.data;

import app.model.AgentInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TeamMemberRepository {

    Observable<List<AgentInfo>> queryMembers(Map<String, String> params);
}
