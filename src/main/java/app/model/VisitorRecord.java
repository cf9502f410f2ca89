/*
 * Gson model for one visitor entry, with a getter for each of its fifteen fields covering who
 * visited, which project, when and how. visitTimes, browseMode and visitorPosition are ints that
 * read 0 when absent. Start, end and duration stay strings, and no duration is computed from the
 * two times here.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class VisitorRecord {

    /**
     * 用户Id
     */
    @SerializedName("customerId")
    private String customerId;

    /**
     * 用户姓名
     */
    @SerializedName("visitorName")
    private String visitorName;

    /**
     * 用户性别
     */
    @SerializedName("gender")
    private String gender;

    /**
     * 用户头像
     */
    @SerializedName("customerImg")
    private String customerImg;

    /**
     * 到访次数
     */
    @SerializedName("visitTimes")
    private int visitTimes;

    /**
     * 到访方式
     */
    @SerializedName("browseMode")
    private int browseMode;

    /**
     * 项目名称
     */
    @SerializedName("projectName")
    private String projectName;

    /**
     * 楼盘图片
     */
    @SerializedName("estateImg")
    private String estateImg;

    /**
     * 到访开始时间
     */
    @SerializedName("visitorStart")
    private String visitorStart;

    /**
     * 到访结束时间
     */
    @SerializedName("visitorEnd")
    private String visitorEnd;

    /**
     * 到访时长
     */
    @SerializedName("visitorDuration")
    private String visitorDuration;

    /**
     * 到访场景
     */
    @SerializedName("visitorPosition")
    private int visitorPosition;

    /**
     * Network type string as the server sends it; this class gives its values no meaning.
     */
    @SerializedName("networkType")
    private String networkType;

    /**
     * 项目ID
     */
    @SerializedName("projectId")
    private String projectId;

    /**
     * 到访地址
     */
    @SerializedName("visitorAddress")
    private String visitorAddress;

    /**
     * Int code with no mapping here; 0 when the key is absent.
     */
    public int getBrowseMode() {
        return browseMode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public String getEstateImg() {
        return estateImg;
    }

    public String getGender() {
        return gender;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * A missing key gives 0, not 1.
     */
    public int getVisitTimes() {
        return visitTimes;
    }

    public String getVisitorAddress() {
        return visitorAddress;
    }

    /**
     * Returned as sent; it is not derived from visitorStart and visitorEnd.
     */
    public String getVisitorDuration() {
        return visitorDuration;
    }

    public String getVisitorEnd() {
        return visitorEnd;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public int getVisitorPosition() {
        return visitorPosition;
    }

    public String getVisitorStart() {
        return visitorStart;
    }

}
