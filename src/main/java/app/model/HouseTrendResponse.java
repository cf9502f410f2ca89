/*
 * Holds a project's house price trend as parsed from JSON: a project name, a list of price ratios
 * and a list of monthly trends. PriceRatio gives an average price, a change value and the change
 * against last month, all as strings. MonthlyTrend gives month labels and month prices as two
 * separate string lists. Both carry a product type read from the same key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 楼盘价格走势
 */
public class HouseTrendResponse {
    @SerializedName("houseTrendResult")
    private HouseTrendProject houseTrendResult;

    public HouseTrendProject getHouseTrendResult() {
        return houseTrendResult;
    }

    public static class HouseTrendProject {
        @SerializedName("projectName")
        private String projectName;
        @SerializedName("houseTrendRatioVoList")
        private List<PriceRatio> houseTrendRatioVoList;
        @SerializedName("houseTrendVoList")
        private List<MonthlyTrend> houseTrendVoList;

        public String getProjectName() {
            return projectName;
        }

        public List<PriceRatio> getHouseTrendRatioVoList() {
            return houseTrendRatioVoList;
        }

        public List<MonthlyTrend> getHouseTrendVoList() {
            return houseTrendVoList;
        }
    }

    // 月平均价格波动
    public static class PriceRatio {
        @SerializedName("id")
        private String id;

        /**
         * The JSON key is procuctType while the field is productType. The annotation does the
         * mapping, so the key string, not the field name, decides what is read.
         */
        @SerializedName("procuctType")
        private int productType;
        @SerializedName("upLow") // 波动值
        private String upLow;
        @SerializedName("averagePrice") // 均价
        private String averagePrice;
        @SerializedName("compareLastMonth") // 环比上月
        private String compareLastMonth;

        public String getAveragePrice() {
            return averagePrice;
        }

        public String getCompareLastMonth() {
            return compareLastMonth;
        }

        public String getUpLow() {
            return upLow;
        }

        public int getProductType() {
            return productType;
        }
    }

    // 月走势图
    public static class MonthlyTrend {
        @SerializedName("id")
        private String id;
        @SerializedName("procuctType")
        private int productType;
        /**
         * Month labels and prices are separate lists, and nothing here checks that they have the
         * same length. Code that pairs them by index must check that itself.
         */
        @SerializedName("monthList")
        private List<String> monthList;
        @SerializedName("monthPriceList")
        private List<String> monthPriceList;

        public List<String> getMonthList() {
            return monthList;
        }

        public List<String> getMonthPriceList() {
            return monthPriceList;
        }

        public int getProductType() {
            return productType;
        }
    }
}
