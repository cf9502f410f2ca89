/*
 * Store record that Gson parses, that can be sorted by an index letter and that can be passed
 * between Android components as a Parcelable. All sixteen JSON fields are strings. They travel
 * through the parcel in declaration order, written by writeToParcel and read by the Parcel
 * constructor. sortLetter is not part of the parcel, so a StoreInfo rebuilt from one has a null
 * sortLetter until setSortLetter is called again, and compareTo needs it set. There is no
 * no-argument constructor, so Gson creates instances without running any constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 门店实体
 */

public class StoreInfo implements Comparable<StoreInfo>, Parcelable {

    @SerializedName("companyId") private String companyId;//公司ID
    @SerializedName("companyName") private String companyName;//公司名称
    @SerializedName("storeId") private String storeId;//门店id
    @SerializedName("storeName") private String storeName;//门店名字
    @SerializedName("shopownerName") private String shopownerName;//负责人姓名
    @SerializedName("shopownerPhone") private String shopownerPhone;//负责人电话
    @SerializedName("agentNum") private String agentNum;//员工总数
    @SerializedName("status") private String status;
    /**
     * A string flag from the server, not a boolean.
     */
    @SerializedName("isMy") private String isMy;//是否为我的店铺
    @SerializedName("state") private String state;
    @SerializedName("attacheIdentity") private String attacheIdentity;
    @SerializedName("attacheName") private String attacheName;
    @SerializedName("attachePhone") private String attachePhone;
    @SerializedName("storeNum") private String storeNum;
    @SerializedName("companyAddress") private String companyAddress;//公司地址
    @SerializedName("storeIdCode") private String storeIdCode;// 门店编号


    /**
     * Public field that setSortLetter also writes; Gson fills it only from a key literally named
     * sortLetter.
     */
    public String sortLetter;

    @Override
    public int compareTo(StoreInfo another) {
        // Same ordering as Customer: A to Z map to 0 to 25 and # maps to 26, while an unknown
        // letter gives -1 and sorts first. Example: "B" against "A" gives 1 - 0 = 1, so B sorts
        // after A. A null sortLetter on either side throws NullPointerException.
        String letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        return letter.indexOf(sortLetter) - letter.indexOf(another.sortLetter);
    }

    /**
     * Reads the sixteen strings in the order writeToParcel writes them; both sides skip
     * sortLetter.
     */
    public StoreInfo(Parcel in){
        companyId = in.readString();
        companyName = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        shopownerName = in.readString();
        shopownerPhone = in.readString();
        agentNum = in.readString();
        status = in.readString();
        isMy = in.readString();
        state = in.readString();
        attacheIdentity = in.readString();
        attacheName = in.readString();
        attachePhone = in.readString();
        storeNum = in.readString();
        companyAddress = in.readString();
        storeIdCode = in.readString();
    }
    public static final Parcelable.Creator<StoreInfo> CREATOR = new Parcelable.Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel source) {
            return new StoreInfo(source);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };

    public String getAgentNum() {
        return agentNum;
    }

    public String getAttacheIdentity() {
        return attacheIdentity;
    }

    public String getAttacheName() {
        return attacheName;
    }

    public String getAttachePhone() {
        return attachePhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIsMy() {
        return isMy;
    }

    public String getShopownerName() {
        return shopownerName;
    }

    public String getShopownerPhone() {
        return shopownerPhone;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreIdCode() {
        return storeIdCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNum() {
        return storeNum;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(shopownerName);
        dest.writeString(shopownerPhone);
        dest.writeString(agentNum);
        dest.writeString(status);
        dest.writeString(isMy);
        dest.writeString(state);
        dest.writeString(attacheIdentity);
        dest.writeString(attacheName);
        dest.writeString(attachePhone);
        dest.writeString(storeNum);
        dest.writeString(companyAddress);
        dest.writeString(storeIdCode);
    }
}
