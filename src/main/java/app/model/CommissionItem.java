/*
 * Flat Gson model of a receivable-money row with getters only; every value is kept exactly as the
 * payload sends it, with no parsing or formatting here.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the commission (receivable money) list, specialSelect/findReceivableMoneyList.
 */
public class CommissionItem {
    /**
     * statusFlag and auditStatus are Strings, so any check on them works on the text the server
     * sends, not on numbers.
     */
    @SerializedName("statusFlag")
    private String statusFlag;
    @SerializedName("category")
    private String category;
    @SerializedName("title")
    private String title;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    /**
     * Amounts are kept as Strings, so totalAmount, settledAmount and commission keep the server's
     * formatting, and summing or comparing them needs an explicit parse first.
     */
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("settledAmount")
    private String settledAmount;
    /**
     * count and orderCount are also text; a missing key leaves them null rather than 0.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("remark")
    private String remark;
    @SerializedName("note")
    private String note;
    /**
     * type is the only int field, so an absent type key reads as 0, which cannot be told apart
     * from a type sent as 0.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("auditStatus")
    private String auditStatus;
    /**
     * rate and percent are both text, and neither is derived from the other here.
     */
    @SerializedName("rate")
    private String rate;
    @SerializedName("percent")
    private String percent;
    @SerializedName("orderCount")
    private String orderCount;
    @SerializedName("code")
    private String code;
    @SerializedName("commission")
    private String commission;
    @SerializedName("description")
    private String description;
    @SerializedName("label")
    private String label;

    public String getStatusFlag() {
        return statusFlag;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getSettledAmount() {
        return settledAmount;
    }

    public String getCount() {
        return count;
    }

    public String getRemark() {
        return remark;
    }

    public String getNote() {
        return note;
    }

    public int getType() {
        return type;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getRate() {
        return rate;
    }

    public String getPercent() {
        return percent;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getCode() {
        return code;
    }

    public String getCommission() {
        return commission;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }
}
