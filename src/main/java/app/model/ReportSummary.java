/*
 * Four totals kept as strings exactly as Gson reads them from money, count, performance and
 * totalMoney. Nothing is parsed here, so callers get null for any absent key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Totals of a project report.
 */
public class ReportSummary {
    @SerializedName("money")
    private String money;
    @SerializedName("count")
    private String count;
    @SerializedName("performance")
    private String performance;
    @SerializedName("totalMoney")
    private String totalMoney;

    public String getMoney() {
        return money;
    }

    public String getCount() {
        return count;
    }

    public String getPerformance() {
        return performance;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
