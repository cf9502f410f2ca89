/*
 * Holds one JSON response that Gson maps into nested objects: an info block, a statistics block,
 * chart data and a money block, each reached through a getter. Three of the four top-level fields,
 * and three fields of AgentInfo, accept a second JSON key through @SerializedName alternates, so
 * the same classes can parse responses whose key names differ. There are no setters, so values
 * come only from parsing; an absent key leaves an object or String null and an int 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentResponse {
    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public AgentDataStatistics getAgentDataStatistics() {
        return agentDataStatistics;
    }

    public AgentChart getGsonOption() {
        return gsonOption;
    }

    public AgentMoneyData getAgentMoneyData() {
        return agentMoneyData;
    }

    /**
     * Filled from either "agentInfo" or "storeInfo", so callers use getAgentInfo whichever key the
     * server sent; a response carrying neither leaves it null.
     */
    @SerializedName(value = "agentInfo", alternate = "storeInfo")
    private AgentInfo agentInfo;

    @SerializedName(value = "agentDataStatistics", alternate = "storeDataStatistics")
    private AgentDataStatistics agentDataStatistics;

    /**
     * Has no alternate key, so chart data appears only when the response uses the "gsonOption" key
     * itself.
     */
    @SerializedName("gsonOption")
    private AgentChart gsonOption;

    @SerializedName(value = "agentMoneyData", alternate = "storeMoneyData")
    private AgentMoneyData agentMoneyData;

    /**
     * Every field is a String, even values that look like flags, ids or phone numbers, so callers
     * compare or parse them as text.
     */
    public static class AgentInfo {
        @SerializedName("agentId")
        private String agentId;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getIdentity() {
            return identity;
        }

        public String getIdentityName() {
            return identityName;
        }

        public String getIsMy() {
            return isMy;
        }

        public String getLocation() {
            return location;
        }

        public String getAgentPhone() {
            return agentPhone;
        }

        public String getReason() {
            return reason;
        }

        public String getShopownerName() {
            return shopownerName;
        }

        public String getShopownerPhone() {
            return shopownerPhone;
        }

        public String getStatus() {
            return status;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreIdCode() {
            return storeIdCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreRise() {
            return storeRise;
        }

        @SerializedName("agentName")
        private String agentName;
        /**
         * The alternates on agentPhone, identity and identityName let these fields fill from the
         * "attache" keys too, so both response shapes reach the same getters.
         */
        @SerializedName(value = "agentPhone", alternate = "attachePhone")            private String agentPhone;
        @SerializedName(value = "identity", alternate = "attacheIdentity")     private String identity;
        @SerializedName("storeId")               private String storeId;
        @SerializedName("storeName")             private String storeName;
        @SerializedName("state")               private String state;
        @SerializedName(value = "identityName", alternate = "attacheName")          private String identityName;
        @SerializedName("status")                private String status;
        @SerializedName("reason")                private String reason;

        @SerializedName("companyId")             private String companyId;
        @SerializedName("companyName")           private String companyName;
        @SerializedName("shopownerName")         private String shopownerName;
        @SerializedName("shopownerPhone")        private String shopownerPhone;
        @SerializedName("isMy")                  private String isMy;
        @SerializedName("storeRise")             private String storeRise;
        @SerializedName("location")              private String location;
        @SerializedName("storeIdCode")           private String storeIdCode;

        @SerializedName("createDate")
        private String createDate;
    }

    // "agentDataStatistics"
    public static class AgentDataStatistics {

        public int getAccessingNumber() {
            return accessingNumber;
        }

        public int getAgentNum() {
            return agentNum;
        }

        public int getEarnestMoneyNumber() {
            return earnestMoneyNumber;
        }

        public int getInvalidNum() {
            return invalidNum;
        }

        public int getReportNumber() {
            return reportNumber;
        }

        public int getTradeNumber() {
            return tradeNumber;
        }

        /**
         * All counters are ints, so a missing or null key gives 0, and a value with a fractional
         * part makes Gson fail the whole parse.
         */
        @SerializedName("accessingNumber")     private int accessingNumber;
        @SerializedName("tradeNumber")         private int tradeNumber;
        @SerializedName("reportNumber")        private int reportNumber;
        @SerializedName("earnestMoneyNumber")  private int earnestMoneyNumber;
        /**
         * The JSON key starts with a capital letter and the field does not; changing the
         * annotation to match the field name would leave invalidNum at 0.
         */
        @SerializedName("InvalidNum")          private int invalidNum;
        @SerializedName("agentNum") private int agentNum;
    }

    /**
     * Chart payload: series is a list of value lists and xAxis a list of axis values, all Strings;
     * nothing here checks that their lengths agree, so pairing them by index needs bounds checks.
     */
    public static class AgentChart {
        public List<AgentChartSeries> getSeries() {
            return series;
        }

        public AgentChartAxis getXAxis() {
            return xAxis;
        }

        @SerializedName("series") private List<AgentChartSeries> series;
        @SerializedName("xAxis")  private AgentChartAxis xAxis;

        /**
         * Each series keeps its values as Strings, so plotting needs parsing, for example
         * Float.parseFloat, which throws on null or non-numeric text.
         */
        public static class AgentChartSeries {
            @SerializedName("data") private List<String> data;

            public List<String> getData() {
                return data;
            }
        }
        public static class AgentChartAxis {
            @SerializedName("data") private List<String> data;

            public List<String> getData() {
                return data;
            }
        }
    }
}
