package app.res.upgrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Upgrade check result (commonSelect/appPackage), handed to the upgrade service as an extra.
 */
public class UpgradeInfo implements Serializable {
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
