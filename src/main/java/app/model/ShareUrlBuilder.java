/*
 * Each static builder concatenates BASE_URL, a page path and its query pairs in a fixed order. A
 * null argument appears as the text null, since string concatenation renders it that way. Project
 * links also carry shareType under the key type.
 */
package app.model;

/**
 * Builds the H5 links shared to WeChat and QQ. Values are appended as they are, without encoding.
 */
public class ShareUrlBuilder {
    public static final String BASE_URL = "http://h5.example:88/";

    public static String buildProjectLink(String userName, String projectId, int shareType) {
        return BASE_URL + "project?userName=" + userName + "&id=" + projectId + "&type=" + shareType;
    }

    public static String buildArticleLink(String userName, String articleId) {
        return BASE_URL + "article?userName=" + userName + "&id=" + articleId;
    }

    public static String buildPostLink(String userName, String articleId) {
        return BASE_URL + "post?userName=" + userName + "&id=" + articleId;
    }
}
