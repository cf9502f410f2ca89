/*
 * Contract for choosing agents and giving them a commission level. It lists agents by free-form
 * query parameters, loads the ratios to offer, then assigns one ratio id to a batch of agents.
 */
package app.project.select2.data;

import app.model.AgentInfo;
import app.model.ApiResponse;
import app.model.ApiStatus;
import app.model.CommissionRatio;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Agents to pick from, the commission ratios (levels) on offer, and assigning a ratio to agents.
 */
public interface SelectRepository {
    Observable<ApiResponse<AgentInfo>> fetchAgents(Map<String, String> params);

    /** The signed-in user's own ratios. */
    Observable<List<CommissionRatio>> fetchRatios();

    /** The team leader levels every other role chooses from. */
    Observable<List<CommissionRatio>> fetchDefaultRatios();

    /** ids is a comma-separated list of agent ids. */
    Observable<ApiStatus> assignRatio(String ratioId, String ids);
}
