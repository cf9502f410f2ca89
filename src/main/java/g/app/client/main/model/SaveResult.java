/*
 * Gson model of a save response's data: only the message string, which is null when the key is
 * absent.
 */
package g.app.client.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of saving an agent (commissionerUpdate/sysUserSave): the message to show.
 */
public class SaveResult {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
