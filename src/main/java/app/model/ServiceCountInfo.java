/*
 * Four service counts parsed by Gson as ints. A missing key reads as 0, so an absent count and a
 * real zero look the same to callers.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ServiceCountInfo {

    /**
     * 带看数量
     */
    @SerializedName("access")
    private int access;

    /**
     * 报告数量
     */
    @SerializedName("report")
    private int report;

    /**
     * 认购数量
     */
    @SerializedName("earnest")
    private int earnest;

    /**
     * 成交数量
     */
    @SerializedName("trade")
    private int trade;

    public int getAccess() {
        return access;
    }

    public int getEarnest() {
        return earnest;
    }

    public int getReport() {
        return report;
    }

    public int getTrade() {
        return trade;
    }

}
