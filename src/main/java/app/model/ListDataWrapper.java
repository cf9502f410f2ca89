/*
 * Gson target for a response whose "listData" array becomes a list of ListItem, each with four
 * String fields; getListData returns that list directly, or null when the key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListDataWrapper {
    public static class ListItem {
        @SerializedName("projectName")
        private String projectName;
        @SerializedName("projectId")
        private String projectId;

        public String getProjectName() {
            return projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProductFeature() {
            return productFeature;
        }

        public String getType() {
            return type;
        }

        @SerializedName("type")
        private String type;
        @SerializedName("productFeature")
        private String productFeature;
    }

    /**
     * An empty JSON array gives an empty list, not null.
     */
    @SerializedName("listData")
    private List<ListItem> listData;

    public List<ListItem> getListData() {
        return listData;
    }
}
