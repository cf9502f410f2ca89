/*
 * Read-only Gson model of a project news entry with a title, type, status and image list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One project news entry (commonSelect/projectHousesDynamicsList); images are URLs joined with "|".
 */
public class ProjectEntry {
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    /**
     * status arrives as a number and statusText as ready text, and neither is derived from the
     * other here; a missing status reads as 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("statusText")
    private String statusText;
    @SerializedName("images")
    private String images;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getImages() {
        return images;
    }
}
