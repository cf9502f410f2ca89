/*
 * Unwraps the "listData" object holding visit totals for today, the last seven days and all time.
 * Each total is a string, so callers must parse it before arithmetic. getListData is null when the
 * key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class VisitStatisticsResponse {

    @SerializedName(value = "listData")
    private VisitStatistics listData;

    public VisitStatistics getListData() {
        return listData;
    }

    public static class VisitStatistics {
        /**
         * 今日累计到访客户数
         */
        @SerializedName(value = "today")
        private String today;

        /**
         * 7日累计到访客户数
         */
        @SerializedName(value = "week")
        private String week;

        /**
         * 累计到访客户数
         */
        @SerializedName(value = "all")
        private String all;

        public String getToday() {
            return today;
        }

        public String getAll() {
            return all;
        }

        public String getWeek() {
            return week;
        }

    }

}
