/*
 * Holds one customer report record, either parsed by Gson from the keys in each SerializedName or
 * built in code. The implicit no-argument constructor plus setters for the customer, report,
 * project, date, status and read fields let a caller assemble one without JSON. Every field is a
 * string, and absent keys leave null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CustomerRecord {

    /**
     * 报备id
     */
    @SerializedName(value = "preparationId")
    private String preparationId;

    /**
     * 是否为未读
     */
    @SerializedName(value = "isRead")
    private String isRead;

    /**
     * 关联数据
     */
    @SerializedName(value = "relatedData")
    private String relatedData;

    /**
     * 通知时间
     */
    @SerializedName(value = "date")
    private String date;

    /**
     * 客户姓名
     */
    @SerializedName(value = "customerName")
    private String customerName;

    /**
     * 客户ID
     */
    @SerializedName(value = "customerId")
    private String customerId;

    /**
     * 客户头像
     */
    @SerializedName(value = "customerImg")
    private String customerImg;

    /**
     * 状态
     */
    @SerializedName(value = "status")
    private String status;

    /**
     * 经纪人名称
     */
    @SerializedName(value = "agentName")
    private String agentName;

    /**
     * 经纪人ID
     */
    @SerializedName(value = "agentId")
    private String agentId;

    /**
     * 客户手机
     */
    @SerializedName(value = "customerPhone")
    private String customerPhone;

    /**
     * 交易顾问ID
     */
    @SerializedName(value = "guideRuleId")
    private String guideRuleId;

    /**
     * 意向区域
     */
    @SerializedName(value = "intentionArea")
    private String intentionArea;

    /**
     * 楼盘名称
     */
    @SerializedName(value = "projectName")
    private String projectName;

    /**
     * 楼盘ID
     */
    @SerializedName(value = "projectId")
    private String projectId;

    /**
     * Phone value under the "oriCustomerPhone" key, stored apart from customerPhone; neither is
     * derived from the other here.
     */
    @SerializedName(value = "oriCustomerPhone")
    private String oriCustomerPhone;

    /**
     * Project type as the server sends it; this class fixes no set of allowed values.
     */
    @SerializedName(value = "projectType")
    private String projectType;

    @SerializedName("idCard")
    private String idCard;

    public String getAgentName() {
        return agentName;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDate() {
        return date;
    }

    public String getPreparationId() {
        return preparationId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRelatedData() {
        return relatedData;
    }

    /**
     * Each setter stores its argument as given, with no check, so null or blank strings replace
     * the current value unchanged.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    /**
     * The date stays as text, with no parsing or format check, so callers must supply it in
     * whatever form readers of getDate expect.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * isRead is a string, so callers pass the server's text form of the flag rather than a
     * boolean.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setPreparationId(String preparationId) {
        this.preparationId = preparationId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRelatedData(String relatedData) {
        this.relatedData = relatedData;
    }

    /**
     * status is free text here; this class defines no list of valid states.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
