/*
 * Five string fields that Gson reads and the getters return unchanged. price and priceUnit arrive
 * as separate strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One project of the signed-in project owner (specialSelect/specialList).
 */
public class SpecialItem {

    /**
     * Gson takes projectId from "projectId" or, when the payload names it "id", from that key; if
     * both appear, the last one read wins.
     */
    @SerializedName(value = "projectId", alternate = {"id"})
    private String projectId;

    @SerializedName("projectName")
    private String projectName;

    @SerializedName("location")
    private String location;

    @SerializedName("price")
    private String price;

    @SerializedName("priceUnit")
    private String priceUnit;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getLocation() {
        return location;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }
}
