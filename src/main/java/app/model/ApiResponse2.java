/*
 * Gson-mapped reply whose "data" key holds a RedEnvelope, next to a messageCode and a message
 * string. Callers read the payload and the code through the two getters.
 */
package app.model;

import app.project.details.data.RedEnvelope;
import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {

    public RedEnvelope getData() {
        return data;
    }

    public String getMessageCode() {
        return messageCode;
    }

    @SerializedName(value = "messageCode")
    private String messageCode;

    @SerializedName(value = "message")
    private String message;

    /**
     * Null when the reply has no "data" key, so check it before reading the envelope.
     */
    @SerializedName("data")
    private RedEnvelope data;


}
