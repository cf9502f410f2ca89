/*
 * Gson model of one building that reuses ProjectTab's id so it can sit in the same tab list as
 * news titles.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A building of a project (commonSelect/projectBuildingInfo), with the keys of
 * {@link HouseDetail.Building}. The building screen shows one tab per building, so it is a tab
 * whose title is the building's name.
 */
public class BuildingInfo extends ProjectTab {
    @SerializedName("buildingName")
    private String buildingName;
    @SerializedName("progress")
    private String progress;
    @SerializedName("completion")
    private String completion;
    @SerializedName("houseNumber")
    private int houseNumber;
    @SerializedName("elementNumber")
    private int elementNumber;

    /**
     * Returns buildingName instead of the inherited title, so a building with no buildingName key
     * gets a null tab title even if a title key was sent.
     */
    @Override
    public String getTitle() {
        return buildingName;
    }

    public String getProgress() {
        return progress;
    }

    public String getCompletion() {
        return completion;
    }

    public int getHouseNumber() {
        return houseNumber;
    }

    public int getElementNumber() {
        return elementNumber;
    }
}
