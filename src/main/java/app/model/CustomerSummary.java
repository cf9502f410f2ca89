/*
 * Unwraps a reply whose "listData" object holds customer totals. All three totals arrive as
 * strings, so callers must parse them before any arithmetic. getListData returns null when the key
 * is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CustomerSummary {

    /**
     * The value is a single JSON object mapped to CustomerAmountSummary, not an array.
     */
    @SerializedName(value = "listData")
    private CustomerAmountSummary listData;

    public CustomerAmountSummary getListData() {
        return listData;
    }

    /**
     * 客户数据
     */
    public static class CustomerAmountSummary {

        /**
         * 总客户
         */
        @SerializedName(value = "totalCustomer")
        private String totalCustomer;

        /**
         * 已转化佣金
         */
        @SerializedName(value = "totalConvertedAmount")
        private String totalConvertedAmount;

        /**
         * 带看中佣金
         */
        @SerializedName(value = "totalProvideAmount")
        private String totalProvideAmount;

        public String getTotalCustomer() {
            return totalCustomer;
        }

        public String getTotalConvertedAmount() {
            return totalConvertedAmount;
        }

        public String getTotalProvideAmount() {
            return totalProvideAmount;
        }

    }

}
