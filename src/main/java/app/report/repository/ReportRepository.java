package app.report.repository;

import app.model.TeamStats;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @description 数据统计接口
 */
public interface ReportRepository {

    /**
     * 加载数据统计
     * @param params 筛选条件
     */
    Observable<TeamStats.MoneyData> fetchSummary(Map<String, String> params);
}
