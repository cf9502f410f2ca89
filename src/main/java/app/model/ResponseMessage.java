/*
 * Gson reads a numeric messageCode and a text message; only the message has a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ResponseMessage {
    @SerializedName("messageCode") private int messageCode;
    @SerializedName("message") private String message;

    public String getMessage() {
        return message;
    }
}
