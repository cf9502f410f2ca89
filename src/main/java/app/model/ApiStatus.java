/*
 * Gson-mapped status reply that pairs a numeric status with a message, which is read through
 * getMessage.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ApiStatus {
    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

}
