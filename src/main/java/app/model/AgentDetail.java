/*
 * Holds one team member's detail as parsed from JSON: the member's AgentInfo, the member's data
 * statistics and a chart option. The statistics reuse TeamStats.DataStatistics and the chart
 * reuses the axis and series types of ProjectDetail2. Changes to those classes therefore change
 * how this response is read.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 成员详情
 */
public class AgentDetail {
    @SerializedName("agentInfo")
    private AgentInfo agentInfo;
    @SerializedName("agentDataStatistics")
    private TeamStats.DataStatistics agentDataStatistics;
    @SerializedName("gsonOption")
    private ChartOption gsonOption;

    public TeamStats.DataStatistics getAgentDataStatistics() {
        return agentDataStatistics;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public ChartOption getGsonOption() {
        return gsonOption;
    }

    public static class ChartOption {
        @SerializedName("xAxis")
        private ProjectDetail2.ChartAxis xAxis; // 横轴
        @SerializedName("series")
        private List<ProjectDetail2.ChartSeries> series; // 数据

        public List<ProjectDetail2.ChartSeries> getSeries() {
            return series;
        }

        public ProjectDetail2.ChartAxis getXAxis() {
            return xAxis;
        }
    }
}
