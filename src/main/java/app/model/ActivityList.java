/*
 * Gson payload holding the share-gift activity list, each entry just an id and a title.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The share-gift activities (commonSelect/activityList): each one's id, which checkActivity and
 * shareActivity take, and its title.
 */
public class ActivityList {

    /**
     * Only the listData key is accepted here, with no list alternate, and the field stays null
     * when it is absent.
     */
    @SerializedName("listData")
    private List<Activity> listData;

    public List<Activity> getListData() {
        return listData;
    }

    public static class Activity {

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
}
