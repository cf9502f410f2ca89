/*
 * Gson target for a server reply that carries only a message code and a message text, both as
 * strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ApiResult {

    @SerializedName("messageCode")
    private String messageCode;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getMessageCode() {
        return messageCode;
    }
}
