/*
 * A Gson model of one store clock-in record; each field maps by @SerializedName to the JSON key of
 * the same name and is read-only. timestamp is a primitive long, so a missing key leaves it 0
 * while the String fields stay null.
 */
package com.app.client.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * One clock-in record of a store (commissionerSelect/storeClockRecord); type "1" is the first punch
 * and "2" a later one.
 */
public class OrderView {
    @SerializedName("type")
    private String type;
    @SerializedName("time")
    private String time;
    @SerializedName("timeStatus")
    private String timeStatus;
    @SerializedName("address")
    private String address;
    @SerializedName("images")
    private String images;
    @SerializedName("timestamp")
    private long timestamp;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getTimeStatus() {
        return timeStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getImages() {
        return images;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
