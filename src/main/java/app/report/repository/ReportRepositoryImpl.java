/*
 * Loads the summary totals for the current account's user id and maps the raw response through
 * ResponseMapper before it reaches subscribers.
 */
package app.report.repository;

import account.service.AccountManager;

import app.model.TeamStats;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

/**
 *
 * @description: 数据统计接口实现类
 */

public class ReportRepositoryImpl implements ReportRepository {

    @Override
    public Observable<TeamStats.MoneyData> fetchSummary(Map<String, String> params) {

        String agentId = AccountManager.getInstance().getAccount().getUserId();
        // Writes agentId into the caller's map, so the map passed in must be mutable; the id is
        // also passed to querySummary as a separate argument.
        params.put("agentId", agentId);

        return ApiClient.INSTANCE.getApi()
                .querySummary(agentId, params)
                .map(new ResponseMapper<>());
    }
}
