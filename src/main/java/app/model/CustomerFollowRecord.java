/*
 * Read-only Gson model for one customer follow-up entry, with a getter for each of its ten fields
 * and no setters, so only Gson fills it. Every field is a string, including isRead, status and
 * date, so any flag, state or time check has to match or parse the server's text. Absent keys
 * leave null. preparationId and customerId link the entry to other records by id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CustomerFollowRecord {

    /**
     * 关联数据
     */
    @SerializedName(value = "relatedData")
    private String relatedData;

    /**
     * 是否为未读
     */
    @SerializedName(value = "isRead")
    private String isRead;

    /**
     * 项目名称
     */
    @SerializedName(value = "projectName")
    private String projectName;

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
     * 时间
     */
    @SerializedName(value = "date")
    private String date;

    /**
     * 客户头像
     */
    @SerializedName(value = "customerImg")
    private String customerImg;

    /**
     * 报备id
     */
    @SerializedName(value = "preparationId")
    private String preparationId;

    /**
     * 最新状态
     */
    @SerializedName(value = "status")
    private String status;

    /**
     * 客户联系方式
     */
    @SerializedName(value = "customerPhone")
    private String customerPhone;

    public String getCustomerId() {
        return customerId;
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

    public String getIsRead() {
        return isRead;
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

    public String getStatus() {
        return status;
    }
}
