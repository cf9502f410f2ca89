package app.agent.form.data;

import app.model.AgentInfo;
import app.model.ApiResponse;
import app.model.ApiStatus;
import app.model.CityItem;
import app.model.CommissionRatio;
import app.model.RatioInfo;
import app.model.SysUserResponse;
import h.a.e_2;

import java.util.List;
import java.util.Map;

/**
 * Data source for the account form. Each method returns an e_2 of its result.
 */
public interface AgentRepository {

    e_2<RatioInfo> getAgentDetail(String agentId);

    e_2<ApiStatus> saveAccount(Map<String, String> params);

    /**
     * agentId is passed apart from the query map, which carries its own agentId and type.
     */
    e_2<ApiResponse<AgentInfo>> getAgents(String agentId, Map<String, String> params);

    e_2<List<CommissionRatio>> getAreas();

    e_2<List<CommissionRatio>> getAreasByParent(String typeCode);

    e_2<SysUserResponse> getCurrentAccount();

    e_2<List<CityItem>> getIndustries();
}
