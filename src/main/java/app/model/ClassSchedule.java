/*
 * Holds a class and its list of items parsed from JSON, plus a client-side selected flag. Each
 * ClassItem is Parcelable, so it can be passed between Android components. writeToParcel writes
 * its seven fields, and the Parcel constructor reads them back in the same order. CREATOR builds
 * items from a parcel. ClassSchedule itself is not Parcelable, so only single items or item lists
 * travel that way.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassSchedule {
    @SerializedName("classId")
    private String classId;
    @SerializedName("className")
    private String className;
    @SerializedName("listDate")
    private List<ClassItem> listDate;
    /**
     * Not annotated, so it takes its Java name. It is public and also reached through isSelected
     * and setSelected.
     */
    public boolean selected;

    public List<ClassItem> getListDate() {
        return listDate;
    }

    public String getClassName() {
        return className;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean z) {
        this.selected = z;
    }

    public static class ClassItem implements Parcelable {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("imgPath")
        private String imgPath;
        @SerializedName("height")
        private int height;
        @SerializedName("width")
        private int width;
        @SerializedName("className")
        private String className;

        public ClassItem() {}

        /**
         * Reads strings and ints in exactly the order writeToParcel writes them. Adding, removing
         * or reordering a field on one side without the other shifts every later read onto the
         * wrong value.
         */
        public ClassItem(Parcel in) {
            id = in.readString();
            title = in.readString();
            content = in.readString();
            imgPath = in.readString();
            height = in.readInt();
            width = in.readInt();
            className = in.readString();
        }

        public static final Creator<ClassItem> CREATOR = new Creator<ClassItem>() {
            @Override
            public ClassItem createFromParcel(Parcel in) {
                return new ClassItem(in);
            }

            @Override
            public ClassItem[] newArray(int size) {
                return new ClassItem[size];
            }
        };

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getImgPath() {
            return imgPath;
        }

        public int getWidth() {
            return width;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order id, title, content, imgPath, height, width, className is the parcel
         * format; the two ints sit between imgPath and className on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(imgPath);
            dest.writeInt(height);
            dest.writeInt(width);
            dest.writeString(className);
        }
    }

}
