/*
 * Gson model of a tab with an id and a title; BuildingInfo extends it and overrides getTitle, so a
 * building's tab title comes from buildingName.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A tab of a project: a news title (commonSelect/projectHousesDynamicsTitle) or a building.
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
