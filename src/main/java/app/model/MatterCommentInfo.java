/*
 * Wraps the single "matterComment" string from JSON and exposes it under two getter names that
 * return the same field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class MatterCommentInfo {
    /**
     * 事宜详情
     */
    @SerializedName("matterComment")
    private String matterComment;

    public String getMatterComment() {
        return matterComment;
    }

    /**
     * Same as {@link #getMatterComment()}.
     */
    public String getContent() {
        return matterComment;
    }
}
