/*
 * Holds one setting that Gson reads from the key isShowActivity and keeps as raw text.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ActivityConfig {
    @SerializedName("isShowActivity") private String showActivity;

    public String getShowActivity() {
        return showActivity;
    }
}
