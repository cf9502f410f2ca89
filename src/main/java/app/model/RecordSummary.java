/*
 * Holds three counts that Gson fills from the keys recordNum, followNum and visitNum; each getter
 * returns its count, which stays 0 when the key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Record, follow-up and visit counts.
 */
public class RecordSummary {
    @SerializedName("recordNum")
    private int recordNum;
    @SerializedName("followNum")
    private int followNum;
    @SerializedName("visitNum")
    private int visitNum;

    public int getRecordNum() {
        return recordNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getVisitNum() {
        return visitNum;
    }
}
