/*
 * Gson fills the one message field; getMessage returns it, null when the key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a write whose message is shown.
 */
public class SimpleResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
