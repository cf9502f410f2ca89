/*
 * Share option that Gson parses and that travels as a Parcelable: two integer type codes, a type
 * name and a project id. writeToParcel writes two ints and then two strings. The Parcel
 * constructor must read them back in that same order and with the same types.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * app.model
 */
public class ShareType implements Parcelable {
    /**
     * type and shareType are separate int codes; each is 0 when its key is missing.
     */
    @SerializedName("type") private int type; // 分享类型
    @SerializedName("shareType") private int  shareType;
    @SerializedName("typeName") private String typeName; // 类型名称
    @SerializedName("projectId") private String projectId;

    public ShareType() {
    }

    public String getTypeName() {
        return typeName;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getShareType() {
        return shareType;
    }

    public int getType() {
        return type;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.shareType);
        dest.writeString(this.typeName);
        dest.writeString(this.projectId);
    }

    /**
     * Reading an int where a string was written would shift every later field, so the order here
     * must follow writeToParcel.
     */
    public ShareType(Parcel in) {
        this.type = in.readInt();
        this.shareType = in.readInt();
        this.typeName = in.readString();
        this.projectId = in.readString();
    }

    public static final Creator<ShareType> CREATOR = new Creator<ShareType>() {
        @Override public ShareType createFromParcel(Parcel source) {
            return new ShareType(source);
        }

        @Override public ShareType[] newArray(int size) {
            return new ShareType[size];
        }
    };
}
