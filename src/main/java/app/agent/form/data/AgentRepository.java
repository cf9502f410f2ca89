/*
 * Contract between the form presenter and its data source. Each call returns an RxJava Observable
 * of a typed result and takes only the ids or parameter maps the form supplies. getAgents takes
 * its id and its query map as separate arguments.
 */
package app.agent.form.data;

import app.model.AgentInfo;
import app.model.ApiResponse;
import app.model.ApiStatus;
import app.model.CityItem;
import app.model.CommissionRatio;
import app.model.RatioInfo;
import app.model.SysUserResponse;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AgentRepository {

    Observable<RatioInfo> getAgentDetail(String agentId);

    Observable<ApiStatus> saveAccount(Map<String, String> params);

    Observable<ApiResponse<AgentInfo>> getAgents(String agentId, Map<String, String> params);

    Observable<List<CommissionRatio>> getAreas();

    Observable<List<CommissionRatio>> getAreasByParent(String typeCode);

    Observable<SysUserResponse> getCurrentAccount();

    Observable<List<CityItem>> getIndustries();
}
