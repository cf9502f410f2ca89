/*
 * Team statistics that Gson parses in three parts: a money block, a data-statistics block of
 * record counts, and head counts by role. The two blocks are nested objects, so getMoneyData and
 * getDataStatistics return null when the response omits them. The head counts default to 0.
 * Amounts are strings and counts are ints.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * app.model
 */
public class TeamStats {
    @SerializedName("moneyData")
    private MoneyData moneyData;//金额

    @SerializedName("dataStatistics")
    private DataStatistics dataStatistics;//数据统计

    public MoneyData getMoneyData() {
        return moneyData;
    }

    public DataStatistics getDataStatistics() {
        return dataStatistics;
    }

    public int getCounselorNum() {
        return counselorNum;
    }

    public int getLeaderNum() {
        return leaderNum;
    }

    public int getSalesNum() {
        return salesNum;
    }

    /**
     * These fields are declared after the getters; field position does not matter to Gson, which
     * matches by key.
     */
    @SerializedName("counselorNum")
    private int counselorNum;

    @SerializedName("leaderNum")
    private int leaderNum;

    @SerializedName("salesNum")
    private int salesNum;

    public static class DataStatistics {
        @SerializedName("accessingNumber")
        private int accessingNumber;

        @SerializedName("isIslandNumber")
        private int islandNumber;

        /**
         * The key begins with a capital I, and Gson matches keys case-sensitively, so a key
         * spelled invalidNum would not fill this field.
         */
        @SerializedName("InvalidNum")
        private int invalidNumber;//InvalidNum

        @SerializedName("earnestMoneyNumber")
        private int earnestMoneyNumber;//定金

        @SerializedName("reportNumber")
        private int reportNumber;//报备

        @SerializedName("tradeNumber")
        private int tradeNumber;//交易

        @SerializedName("landingNumber")
        private int landingNumber;

        public int getAccessingNumber() {
            return accessingNumber;
        }

        public int getEarnestMoneyNumber() {
            return earnestMoneyNumber;
        }

        public int getInvalidNumber() {
            return invalidNumber;
        }

        public int getIslandNumber() {
            return islandNumber;
        }

        public int getReportNumber() {
            return reportNumber;
        }

        public int getTradeNumber() {
            return tradeNumber;
        }
    }
    public static class MoneyData {
        @SerializedName("totalAmount")
        private String totalAmount;

        /**
         * Amounts are kept as the server's text and must be parsed before they are compared or
         * added.
         */
        @SerializedName("alreadyAmount")
        private String alreadyAmount;

        @SerializedName("notAmount")
        private String notAmount;

        public String getAlreadyAmount() {
            return alreadyAmount;
        }

        public String getNotAmount() {
            return notAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
