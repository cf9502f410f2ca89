/*
 * Gson target for one article list entry, filled from the id, title, coverImg and content keys.
 * Getters expose the id, cover image and title, and any absent key leaves its field null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ArticleSummary {

    /**
     * 文章ID
     */
    @SerializedName("id")
    private String id;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 封面图片
     */
    @SerializedName("coverImg")
    private String coverImg;

    /**
     * 内容
     */
    @SerializedName("content")
    private String content;

    public String getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getTitle() {
        return title;
    }

}
