package app.report.repository;

import app.model.TeamStats;

import h.a.e_2;

import java.util.Map;

/**
 * @description 数据统计接口
 */
public interface ReportRepository {

    /**
     * 加载数据统计
     * @param params 筛选条件
     */
    e_2<TeamStats.MoneyData> fetchSummary(Map<String, String> params);
}
