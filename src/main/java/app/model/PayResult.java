/*
 * Gson model of an order's payment state; a missing status reads as 0, so only an explicit 1
 * reports paid.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payment state of a red-envelope order; status 1 means paid.
 */
public class PayResult {
    @SerializedName("status")
    private int status;
    @SerializedName("redbagId")
    private String redEnvelopeId;

    public int getStatus() {
        return status;
    }

    public String getRedEnvelopeId() {
        return redEnvelopeId;
    }
}
