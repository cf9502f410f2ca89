/*
 * Gson target for a set of int counters; a key absent from the JSON leaves its counter at 0, so 0
 * can mean either none or not sent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class NumberSummary {
    @SerializedName("accessingNumber")
    private int accessingNumber;
    @SerializedName("landingNumber")
    private int landingNumber;
    @SerializedName("tradeNumber")
    private int tradeNumber;
    @SerializedName("isIslandNumber")
    private int isIslandNumber;
    @SerializedName("reportNumber")
    private int reportNumber;
    @SerializedName("earnestMoneyNumber")
    private int earnestMoneyNumber;
    /**
     * The JSON key is capitalised "InvalidNum" while the field is not; the annotation is what maps
     * one to the other.
     */
    @SerializedName("InvalidNum")
    private int invalidNum;
    @SerializedName("agentNum")
    private int agentNum;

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
}
