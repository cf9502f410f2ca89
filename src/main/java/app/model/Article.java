/*
 * News article that Gson parses from JSON and that moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the ten fields in the same
 * order and with the same types, because a Parcel stores no field names. A new field has to be
 * added at the same position in both. Android rebuilds the object through CREATOR, which calls
 * that constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * app.model
 * <p/>
 * 资讯文章实体
 */
public class Article implements Parcelable {
    @SerializedName("id") private String articleId;
    @SerializedName("title") private String title;
    @SerializedName("content") private String content;
    @SerializedName("updateDate") private String updateDate;
    /**
     * Numeric code read straight from JSON; it stays 0 when the key is absent.
     */
    @SerializedName("type") private int type;//类型
    @SerializedName("img") private String imageUrl;
    /**
     * Width and height are floats, so dividing them keeps the fraction: 750 / 420 gives about 1.79
     * rather than 1.
     */
    @SerializedName("imgWidth") private float imageWidth;
    @SerializedName("imgHeight") private float imageHeight;
    @SerializedName("video") private String videoUrl;
    @SerializedName("shareIcon") private String shareIcon;//分享图标

    public Article() {
    }

    public String getContent() {
        return content;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(updateDate);
        dest.writeInt(type);
        dest.writeString(imageUrl);
        dest.writeFloat(imageWidth);
        dest.writeFloat(imageHeight);
        dest.writeString(videoUrl);
        dest.writeString(shareIcon);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type would
     * not fail; it would silently swap the values, for example title and content.
     */
    public Article(Parcel in) {
        articleId = in.readString();
        title = in.readString();
        content = in.readString();
        updateDate = in.readString();
        type = in.readInt();
        imageUrl = in.readString();
        imageWidth = in.readFloat();
        imageHeight = in.readFloat();
        videoUrl = in.readString();
        shareIcon = in.readString();
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
