/*
 * Maps a project detail response in four parts: project information with a nested location,
 * operation counters, a money summary, and chart data under "gsonOption". Gson builds the nested
 * static classes from the matching JSON objects, and the top-level getters return them as they
 * are, so an absent block comes back null and callers must check it before reading its fields.
 * Counters are ints that default to 0, while money amounts and the project's own counts are
 * Strings that keep the server's formatting.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectDetail2 {
    /**
     * Eleven int counters; the JSON key "InvalidNum" starts with a capital letter, unlike the
     * field, and the annotation keeps the two linked.
     */
    public static class OperationStats {
        public int getAccessingNumber() {
            return accessingNumber;
        }

        public int getChargeback() {
            return chargeback;
        }

        public int getEarnestMoneyNumber() {
            return earnestMoneyNumber;
        }

        public int getInvalidNum() {
            return invalidNum;
        }

        public int getRepeatVisit() {
            return repeatVisit;
        }

        public int getIsIslandNumber() {
            return isIslandNumber;
        }

        public int getReportNumber() {
            return reportNumber;
        }

        public int getReportOk() {
            return reportOk;
        }

        public int getRetreatMoney() {
            return retreatMoney;
        }

        public int getTradeNumber() {
            return tradeNumber;
        }

        public int getTransferOrder() {
            return transferOrder;
        }

        @SerializedName("accessingNumber")
        private int accessingNumber;
        @SerializedName("tradeNumber")
        private int tradeNumber;
        @SerializedName("repeatVisit")
        private int repeatVisit;
        @SerializedName("isIslandNumber")
        private int isIslandNumber;
        @SerializedName("reportNumber")
        private int reportNumber;
        @SerializedName("reportOk")
        private int reportOk;
        @SerializedName("earnestMoneyNumber")
        private int earnestMoneyNumber;
        @SerializedName("retreatMoney")
        private int retreatMoney;
        @SerializedName("chargeback")
        private int chargeback;
        @SerializedName("transferOrder")
        private int transferOrder;
        @SerializedName("InvalidNum")
        private int invalidNum;
    }
    /**
     * Amounts are Strings, so arithmetic on them needs parsing, for example new
     * BigDecimal(getInvoiceMoney()), which throws on null or non-numeric text.
     */
    public static class MoneySummary {
        public String getBackMoney() {
            return backMoney;
        }

        public String getInvoiceMoney() {
            return invoiceMoney;
        }

        public String getReceivableMoney() {
            return receivableMoney;
        }

        public String getSurplusMoney() {
            return surplusMoney;
        }

        @SerializedName("invoiceMoney")
        private String invoiceMoney;
        @SerializedName("surplusMoney")
        private String surplusMoney;
        @SerializedName("backMoney")
        private String backMoney;
        @SerializedName("receivableMoney")
        private String receivableMoney;
    }
    /**
     * Axis values kept as Strings, exactly as received.
     */
    public static class ChartAxis {
        public List<String> getData() {
            return data;
        }

        @SerializedName("data")
        private List<String> data;
    }
    public static class ChartSeries {
        public List<String> getData() {
            return data;
        }

        @SerializedName("data")
        private List<String> data;
    }
    /**
     * Chart data: a list of series, each with its own list of values, plus one x-axis list.
     * Nothing here checks that the lists have equal length, so code that pairs series values with
     * axis entries by index must check bounds.
     */
    public static class ChartOption {
        public List<ChartSeries> getSeries() {
            return series;
        }

        public ChartAxis getXAxis() {
            return xAxis;
        }

        @SerializedName("series")
        private List<ChartSeries> series;
        @SerializedName("xAxis")
        private ChartAxis xAxis;
    }
    /**
     * Nested under ProjectInfo as "estate"; both values stay Strings and are not parsed here.
     */
    public static class LocationInfo {
        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        @SerializedName("address")
        private String address;
        @SerializedName("location")
        private String location;
    }
    /**
     * Counts such as browseNum and reportAmount are Strings here, unlike the int counters in
     * OperationStats, so they compare as text unless parsed; Integer.parseInt throws on null or
     * non-digit text.
     */
    public static class ProjectInfo {
        public String getCityName() {
            return cityName;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public LocationInfo getEstate() {
            return estate;
        }

        public String getForwardingAmount() {
            return forwardingAmount;
        }

        public String getProjectImg() {
            return projectImg;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getReportAmount() {
            return reportAmount;
        }

        @SerializedName("cityName")
        private String cityName;
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("projectImg")
        private String projectImg;
        @SerializedName("projectName")
        private String projectName;
        @SerializedName("onlineState")
        private String onlineState;
        @SerializedName("reportAmount")
        private String reportAmount;
        @SerializedName("browseNum")
        private String browseNum;
        @SerializedName("collectionNum")
        private String collectionNum;
        @SerializedName("forwardingAmount")
        private String forwardingAmount;
        @SerializedName("estate")
        private LocationInfo estate;
    }
    public MoneySummary getReceivableMoneyMap() {
        return receivableMoneyMap;
    }

    public ProjectInfo getProject() {
        return project;
    }

    public ChartOption getGsonOption() {
        return gsonOption;
    }

    public OperationStats getOperation() {
        return operation;
    }

    // ======== Fields ========
    @SerializedName("project")
    private ProjectInfo project;
    /**
     * Each block is independent: one missing from the JSON leaves only its own field null.
     */
    @SerializedName("operation")
    private OperationStats operation;
    @SerializedName("receivableMoneyMap")
    private MoneySummary receivableMoneyMap;

    /**
     * The top-level key "gsonOption" holds the ChartOption; renaming the annotation would drop the
     * chart data without any error.
     */
    @SerializedName("gsonOption")
    private ChartOption gsonOption;
}
