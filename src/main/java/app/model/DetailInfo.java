/*
 * Post detail that adds a comment list to the fields of CommunityPost.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of one moments post (economicCircleDetails, housesDynamicDetails): the post and its
 * comments, each a {@link CommunityMember} (userName, content, createDate).
 */
public class DetailInfo extends CommunityPost {
    /**
     * Null, not empty, when the payload has no comments key.
     */
    @SerializedName("comments")
    private List<CommunityMember> comments;

    public List<CommunityMember> getComments() {
        return comments;
    }
}
