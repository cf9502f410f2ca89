/*
 * Gson-mapped reply with a status string and a message; the message is filled from either the
 * "message" or the "msg" key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ApiMessage {

    public String getMessage() {
        return message;
    }

    @SerializedName("status")
    private String status;
    /**
     * The alternate lets replies that send "msg" fill this field too. If both keys appear, the
     * later one in the JSON wins.
     */
    @SerializedName(value = "message", alternate = "msg")
    private String message;
}
