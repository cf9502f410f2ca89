/*
 * Four string fields come from Gson. Three are returned as read, while hotPush is exposed only
 * through isHotPush.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One project of the agent's micro-shop (ordinarySelect/supermarket), in the shop's order.
 */
public class SupermarketItem {

    @SerializedName("projectId")
    private String projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("summary")
    private String summary;
    // "1" when the project is pushed as hot in the shop.
    @SerializedName("hotPush")
    private String hotPush;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Comparing against the literal means a missing hotPush (null) yields false instead of
     * throwing; any value other than "1", such as "0", is false too.
     */
    public boolean isHotPush() {
        return "1".equals(hotPush);
    }
}
