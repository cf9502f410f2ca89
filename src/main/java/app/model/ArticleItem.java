/*
 * Holds an article's id, type and title from JSON. Type and title can be changed after parsing,
 * but id has no getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ArticleItem {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String s) {
        this.title = s;
    }

    public void setType(String s) {
        this.type = s;
    }
}
