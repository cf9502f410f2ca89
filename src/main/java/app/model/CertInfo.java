/*
 * Gson target for a certificate record with a String certDigit and an int isPapers that stays 0
 * when its key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CertInfo {
    public String getCertDigit() {
        return certDigit;
    }

    public int getIsPapers() {
        return isPapers;
    }

    @SerializedName("certDigit")
    private String certDigit;

    @SerializedName("isPapers")
    private int isPapers;
}
