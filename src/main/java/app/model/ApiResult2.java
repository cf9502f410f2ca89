/*
 * Gson reads a status code and a message, each under either of two key names; when a response
 * carries both names for one field, Gson keeps the one it reads last.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ApiResult2 {
    @SerializedName(value = "status", alternate = "messageCode") private int status;
    @SerializedName(value = "msg", alternate = "message") private String message;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
