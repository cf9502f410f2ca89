/*
 * Read-only Gson model of one map marker: id, name and a coordinate pair.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One place on the map search screen: a store, a project or a company, with its position.
 */
public class MapPoint {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Coordinates are doubles, so a point sent without them reads as latitude 0.0 and longitude
     * 0.0 rather than null.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
