/*
 * Gson maps the five keys onto fields and the getters return them as read. Because status is an
 * int, a missing status reads as 0, while the string fields stay null. isPapers is kept as a
 * string, not as a boolean.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a customer report.
 */
public class ReportResult {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("progressId")
    private String progressId;
    @SerializedName("certDigit")
    private String certDigit;
    @SerializedName("isPapers")
    private String isPapers;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getProgressId() {
        return progressId;
    }

    public String getCertDigit() {
        return certDigit;
    }

    public String getIsPapers() {
        return isPapers;
    }
}
