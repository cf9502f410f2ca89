/*
 * Holds a service fee and its content text from JSON. The fee is a float, so it can show rounding
 * error.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 服务费详情
 */
public class ServiceFeeInfo {
    @SerializedName("serviceFee")
    private float serviceFee;
    @SerializedName("content")
    private String content;

    public float getServiceFee() {
        return serviceFee;
    }

    public String getContent() {
        return content;
    }
}
