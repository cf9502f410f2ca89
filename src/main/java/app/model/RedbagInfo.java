/*
 * Holds one redbag claim record that Gson fills from JSON and that moves between Android
 * components in a Parcel, together with its list of RedbagAssistInfo entries. The outer class
 * writes that list with writeTypedList and reads it back with createTypedArrayList and the nested
 * CREATOR. Each class has its own fixed field order in writeToParcel and its Parcel constructor,
 * and each pair must match value for value.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RedbagInfo implements Parcelable {
    /**
     * 领取时间
     */
    @SerializedName("claimDate")
    private String claimDate;

    /**
     * 红包面额
     */
    @SerializedName("denomination")
    private String denomination;

    /**
     * 客户名称
     */
    @SerializedName("customerName")
    private String customerName;

    /**
     * 项目名称
     */
    @SerializedName("projectName")
    private String projectName;

    /**
     * 项目ID
     */
    @SerializedName("projectId")
    private String projectId;

    /**
     * 搜索区分名
     */
    @SerializedName("searchName")
    private String searchName;

    /**
     * 网店ID
     */
    @SerializedName("webshopId")
    private String webshopId;

    /**
     * 客户头像
     */
    @SerializedName("customerImg")
    private String customerImg;

    /**
     * 助力列表
     */
    @SerializedName("assistList")
    private ArrayList<RedbagAssistInfo> assistList;

    /**
     * Amount string kept apart from denomination; this class computes neither from the other.
     */
    @SerializedName("randomMoney")
    private String randomMoney;

    /**
     * 领取记录ID
     */
    @SerializedName("redbagUseId")
    private String redbagUseId;

    /**
     * The red envelope received, which redbagCash takes.
     */
    @SerializedName("redbagId")
    private String redbagId;

    /**
     * "0" while its task runs, "1" completed, "2" cashed out.
     */
    @SerializedName("state")
    private String state;

    public String getRedbagUseId() {
        return redbagUseId;
    }

    public String getRedbagId() {
        return redbagId;
    }

    public String getRandomMoney() {
        return randomMoney;
    }

    public String getState() {
        return state;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDenomination() {
        return denomination;
    }

    /**
     * Returns the list itself, not a copy. It is null when the JSON lacked "assistList" or when
     * the Parcel held a null list.
     */
    public ArrayList<RedbagAssistInfo> getAssistList() {
        return assistList;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default one, so this explicit
     * no-argument constructor is what lets code and Gson create an empty instance.
     */
    public RedbagInfo() {
    }

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, so the read order lives in one place.
     */
    public static final Creator<RedbagInfo> CREATOR = new Creator<RedbagInfo>() {
        @Override
        public RedbagInfo createFromParcel(Parcel in) {
            return new RedbagInfo(in);
        }

        @Override
        public RedbagInfo[] newArray(int size) {
            return new RedbagInfo[size];
        }
    };

    /**
     * Reads ten strings, then the typed assist list, then redbagId and state, in exactly the order
     * writeToParcel writes them. Changing the order in one method without the other shifts every
     * later field onto the wrong value.
     */
    public RedbagInfo(Parcel in) {
        redbagUseId = in.readString();
        customerImg = in.readString();
        webshopId = in.readString();
        projectId = in.readString();
        searchName = in.readString();
        projectName = in.readString();
        customerName = in.readString();
        denomination = in.readString();
        randomMoney = in.readString();
        claimDate = in.readString();
        // Reads each element through RedbagAssistInfo.CREATOR. A null list written by
        // writeTypedList comes back as null here, not as an empty list.
        assistList = in.createTypedArrayList(RedbagAssistInfo.CREATOR);
        redbagId = in.readString();
        state = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redbagUseId);
        dest.writeString(customerImg);
        dest.writeString(webshopId);
        dest.writeString(projectId);
        dest.writeString(searchName);
        dest.writeString(projectName);
        dest.writeString(customerName);
        dest.writeString(denomination);
        dest.writeString(randomMoney);
        dest.writeString(claimDate);
        // Writes a count and then each element through its own writeToParcel. It must stay between
        // claimDate and redbagId to line up with createTypedArrayList in the constructor.
        dest.writeTypedList(assistList);
        dest.writeString(redbagId);
        dest.writeString(state);
    }

    /**
     * One assist entry inside assistList. Gson fills it from the keys below, and its Parcelable
     * form carries it when the outer record is parceled.
     */
    public static class RedbagAssistInfo implements Parcelable {

        /**
         * 助力ID
         */
        @SerializedName("id")
        private String id;

        /**
         * 助力时间
         */
        @SerializedName("createDate")
        private String createDate;

        /**
         * 领取记录ID
         */
        @SerializedName("redbagUseId")
        private String redbagUseId;

        /**
         * 助力客户ID
         */
        @SerializedName("assistCustomerId")
        private String assistCustomerId;

        /**
         * 助力姓名
         */
        @SerializedName("assistName")
        private String assistName;

        /**
         * 助力头像
         */
        @SerializedName("customerImg")
        private String customerImg;

        /**
         * 手机号
         */
        @SerializedName("phone")
        private String phone;

        /**
         * 客户凭证
         */
        @SerializedName("cusToken")
        private String cusToken;

        /**
         * 客户openId
         */
        @SerializedName("cusOpenId")
        private String cusOpenId;

        /**
         * 领取记录的客户ID
         */
        @SerializedName("customerId")
        private String customerId;

        /**
         * Needed for the same reason as the outer class: the Parcel constructor would otherwise
         * leave no no-argument constructor.
         */
        public RedbagAssistInfo() {
        }

        /**
         * The outer Parcel constructor passes this CREATOR to createTypedArrayList to rebuild each
         * list element.
         */
        public static final Creator<RedbagInfo.RedbagAssistInfo> CREATOR = new Creator<RedbagAssistInfo>() {
            @Override
            public RedbagAssistInfo createFromParcel(Parcel in) {
                return new RedbagAssistInfo(in);
            }

            @Override
            public RedbagAssistInfo[] newArray(int size) {
                return new RedbagAssistInfo[size];
            }
        };

        public String getAssistName() {
            return assistName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        /**
         * Reads ten strings in the same order writeToParcel below writes them, from id first to
         * customerId last.
         */
        public RedbagAssistInfo(Parcel in) {
            id = in.readString();
            createDate = in.readString();
            redbagUseId = in.readString();
            assistCustomerId = in.readString();
            assistName = in.readString();
            customerImg = in.readString();
            phone = in.readString();
            cusToken = in.readString();
            cusOpenId = in.readString();
            customerId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all ten fields, so a copy rebuilt from the Parcel keeps every value Gson loaded,
         * not only those that have getters.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(createDate);
            dest.writeString(redbagUseId);
            dest.writeString(assistCustomerId);
            dest.writeString(assistName);
            dest.writeString(customerImg);
            dest.writeString(phone);
            dest.writeString(cusToken);
            dest.writeString(cusOpenId);
            dest.writeString(customerId);
        }
    }
}
