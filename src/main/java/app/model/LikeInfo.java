/*
 * Adds a like count to ApiResult2; likeNum stays 0 when absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class LikeInfo extends ApiResult2 {
    @SerializedName("likeNum")
    private int likeNum;

    public int getLikeNum() {
        return likeNum;
    }
}
