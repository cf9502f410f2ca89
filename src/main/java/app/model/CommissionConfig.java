/*
 * Gson model for commission display settings: each field is filled from the JSON key in its
 * @SerializedName and read back through a getter. Every value, the isSeconds switch included,
 * stays a raw string, so callers parse or compare it themselves.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CommissionConfig {

    @SerializedName("id")
    private String id;

    /**主标题**/
    @SerializedName("mainTitle")
    private String mainTitle;

    /**佣金规则**/
    @SerializedName("commissionFormat")
    private String commissionFormat;

    /**秒数规则**/
    @SerializedName("secondsFormat")
    private String secondsFormat;

    /**启用秒数规则**/
    @SerializedName("isSeconds")
    private String isSeconds;

    public String getCommissionFormat() {
        return commissionFormat;
    }

    public String getConfigId() {
        return id;
    }

    public String getIsSeconds() {
        return isSeconds;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSecondsFormat() {
        return secondsFormat;
    }
}
