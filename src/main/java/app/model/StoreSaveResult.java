/*
 * Gson fills message from the response; getMessage returns it, or null when the key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of commissionerUpdate/storeSave.
 */
public class StoreSaveResult {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
