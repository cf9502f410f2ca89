/*
 * One uploaded file's id and url, the element type of the list that uploadPhotos in the form
 * repository returns.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One uploaded file (commonSelect/batchUpload).
 */
public class ImageItem {
    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
