/*
 * Gson fills message and id from the keys of those names; both stay null when the server omits
 * them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of commissionerUpdate/companyAdd: the message to show and the company's id.
 */
public class SaveResult {
    @SerializedName("message")
    private String message;
    @SerializedName("id")
    private String id;

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }
}
