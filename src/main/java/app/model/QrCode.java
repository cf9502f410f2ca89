/*
 * Holds only the image address string, which is null when the qrCode key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of commissionerSelect/getQRCode: the address of the QR code image.
 */
public class QrCode {
    @SerializedName("qrCode")
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
