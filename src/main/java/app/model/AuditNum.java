/*
 * Gson holder of one count; a missing auditNum key reads as 0, the same as an empty result.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of specialSelect/toAuditNum: how many reports are in the asked state of the caller's
 * audits.
 */
public class AuditNum {
    @SerializedName("auditNum")
    private int auditNum;

    public int getAuditNum() {
        return auditNum;
    }
}
