/*
 * Project card carried in an IM custom message: five string fields set by the sender and turned
 * into JSON by toJson for the SDK. Gson writes them under the serialized names pid, name,
 * projectType, price and square.
 */
package com.brinoza.business.city.im;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Project card sent as an IM custom message: id, name, type, price with its unit, and area.
 */
public class ProjectAttachment implements MsgAttachment {
    @SerializedName("pid")
    private String pid;
    @SerializedName("name")
    private String name;
    @SerializedName("projectType")
    private String projectType;
    @SerializedName("price")
    private String price;
    @SerializedName("square")
    private String square;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    /**
     * The card's fields as a JSON object, the same whether it is sent or stored.
     */
    @Override
    public String toJson(boolean send) {
        // The send flag is ignored, and a new Gson is built on each call. Gson leaves out fields
        // that are null, so a card without a price has no "price" key.
        return new Gson().toJson(this);
    }
}
