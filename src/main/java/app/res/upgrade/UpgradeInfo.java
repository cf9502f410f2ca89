/*
 * Holds the upgrade check reply as Gson fills it, and is Serializable so it can travel in an
 * Intent.
 */
package app.res.upgrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Upgrade check result (commonSelect/appPackage), handed to the upgrade service as an extra.
 */
public class UpgradeInfo implements Serializable {
    /**
     * Stays 0 when the reply has no type field, since Gson then leaves the int at its default.
     */
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // A newer version: its name, download address and notes. Empty when there is no update.
    @SerializedName("version")
    private String version;

    /**
     * Null, not empty, if the reply omits the field, because Gson leaves absent fields unset.
     */
    @SerializedName("url")
    private String url;

    @SerializedName("content")
    private String content;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
