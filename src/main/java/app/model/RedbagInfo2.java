/*
 * Gson model of one red-packet campaign as the server sends it: ids, project, kind, counts,
 * amounts, date range and state, each bound to the JSON key in its @SerializedName and exposed
 * only through getters. Quantities, amounts and dates arrive as strings, so any arithmetic or date
 * handling is left to callers.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RedbagInfo2 {

    /**红包Id*/
    @SerializedName("redbagId")
    private String redbagId;

    /**项目Id**/
    @SerializedName("projectId")
    private String projectId;

    /**项目名称**/
    @SerializedName("projectName")
    private String projectName;

    @SerializedName("webshopId")
    private String webshopId;

    /**红包种类**/
    @SerializedName("type")
    private String type;

    @SerializedName("converted")
    private String converted;

    /**红包总数量**/
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("convertedAmount")
    private String convertedAmount;

    /**红包总金额**/
    @SerializedName("quantityAmount")
    private String quantityAmount;

    /**开始时间**/
    @SerializedName("startDate")
    private String startDate;

    /**结束时间**/
    @SerializedName("endDate")
    private String endDate;

    /**红包状态**/
    @SerializedName("state")
    private String state;

    /**是否失效**/
    @SerializedName("invalidState")
    private int invalidState;

    public String getConverted() {
        return converted;
    }

    public String getConvertedAmount() {
        return convertedAmount;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getInvalidState() {
        return invalidState;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuantityAmount() {
        return quantityAmount;
    }

    public String getRedbagId() {
        return redbagId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }
}
