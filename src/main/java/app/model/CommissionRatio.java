/*
 * Gson row with getters only, shared by the team-leader level and ratio-by-owner responses; keys a
 * response does not send stay null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A commission level or ratio row (layersSelect/getTeamLeaderLevel, getRatioByOwnerId).
 */
public class CommissionRatio {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    /**
     * ratio and percent stay Strings, so no rounding happens here.
     */
    @SerializedName("ratio")
    private String ratio;
    @SerializedName("percent")
    private String percent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getRatio() {
        return ratio;
    }

    public String getPercent() {
        return percent;
    }
}
