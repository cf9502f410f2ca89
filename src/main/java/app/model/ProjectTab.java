package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A news tab of a project (commonSelect/projectHousesDynamicsTitle).
 */
public class ProjectTab {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
