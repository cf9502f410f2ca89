/*
 * Gson model for one notification. type, subType and state are ints, so a missing key reads as 0,
 * and callers choosing behaviour from them must treat 0 as a possible value. isRead is a string
 * and is the only field with a setter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    /**
     * 通知ID
     */
    @SerializedName("id")
    private String id;

    /**
     * Creation time, kept as the server's string.
     */
    @SerializedName("createDate")
    private String createDate;

    /**
     * 对应功能
     */
    @SerializedName("type")
    private int type;

    /**
     * 对应模块
     */
    @SerializedName("subType")
    private int subType;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * 是否已读
     */
    @SerializedName("isRead")
    private String isRead;

    /**
     * 跳转条件
     */
    @SerializedName("state")
    private int state;

    /**
     * 对应详情ID
     */
    @SerializedName("commonId")
    private String commonId;

    public String getCommonId() {
        return commonId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public int getState() {
        return state;
    }

    public int getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Changes only this object's copy; nothing in this class sends the new value anywhere.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
