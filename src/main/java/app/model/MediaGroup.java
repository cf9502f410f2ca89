/*
 * Groups media entries under a type name: Gson fills typeName and dataList, and each MediaItem
 * carries an image path, a video path and remarks. Only MediaItem implements Parcelable, so single
 * items or lists of them can go into a Parcel, but MediaGroup itself cannot.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaGroup {
    public List<MediaItem> getDataList() {
        return dataList;
    }

    public String getTypeName() {
        return typeName;
    }

    @SerializedName("typeName")
    private String typeName;
    @SerializedName("dataList")
    private List<MediaItem> dataList;

    /**
     * Fields are public and also have setters, so they can change after parsing; writeToParcel
     * reads the current values, so any change travels with the parcel.
     */
    public static class MediaItem implements Parcelable {
        @SerializedName("imgPath")   public String imgPath;
        @SerializedName("videoPath") public String videoPath;
        @SerializedName("remarks")   public String remarks;

        public String getImgPath() {
            return imgPath;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes imgPath, videoPath and remarks in that order; MediaItem(Parcel) reads them in the
         * same order, so reordering one side silently swaps values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imgPath);
            dest.writeString(videoPath);
            dest.writeString(remarks);
        }

        public static final Parcelable.Creator<MediaItem> CREATOR =
                new Parcelable.Creator<MediaItem>() {
                    @Override public MediaItem createFromParcel(Parcel in) {
                        return new MediaItem(in);
                    }
                    @Override public MediaItem[] newArray(int size) {
                        return new MediaItem[size];
                    }
                };

        public MediaItem(Parcel in) {
            this.imgPath   = in.readString();
            this.videoPath = in.readString();
            this.remarks   = in.readString();
        }

        public MediaItem() {
        }
    }
}
