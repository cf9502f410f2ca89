/*
 * Holds a customer profile together with that customer's status in each project, as parsed from
 * JSON. CustomerInfo is read-only data for display, and many of its intention fields come both as
 * a raw value and as Str display text. ProjectStatus and AttachmentName are Parcelable, so the
 * status list can be handed to another Android component. Each writes its fields in a fixed order
 * and reads them back in the same order through its Parcel constructor and CREATOR. ProjectStatus
 * nests its attachment names as a typed list, which is why AttachmentName needs its own CREATOR.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息及其楼盘状态列表
 */
public class ProjectInfoResponse {
    /**
     * Null if the response lacks infoData. The getter returns the parsed object itself.
     */
    @SerializedName("infoData")
    private CustomerInfo infoData;
    /**
     * Declared as an ArrayList of a Parcelable type, which Bundle.putParcelableArrayList and
     * Intent.putParcelableArrayListExtra accept as it is.
     */
    @SerializedName("listData")
    private ArrayList<ProjectStatus> listData;

    public CustomerInfo getInfoData() {
        return infoData;
    }

    public ArrayList<ProjectStatus> getListData() {
        return listData;
    }

    /**
     * Every field is a String, including counts and prices such as reportNum, tradeNum, priceMin
     * and priceMax, so callers must parse them before comparing or summing. Several fields, such
     * as the contact names, companyName, wechatData, token, phone and openId, are filled by Gson
     * but have no getter here.
     */
    public static class CustomerInfo {
        @SerializedName("id")
        private String id; //  客户id
        @SerializedName("customerName")
        private String customerName; //  客户名称
        @SerializedName("letter")
        private String letter; //  首字母
        /**
         * Up to three contacts, each stored as a name and phone pair in numbered fields. Only the
         * phone numbers have getters.
         */
        @SerializedName("contacts1")
        private String contacts1; //  联系人1
        @SerializedName("contactsPhone1")
        private String contactsPhone1; //  联系人1电话
        @SerializedName("contacts2")
        private String contacts2; //  联系人2
        @SerializedName("contactsPhone2")
        private String contactsPhone2; //  联系人2电话
        @SerializedName("contacts3")
        private String contacts3; //  联系人3
        @SerializedName("contactsPhone3")
        private String contactsPhone3; //  联系人3电话
        @SerializedName("customerImg")
        private String customerImg; //  头像
        @SerializedName("gender")
        private String gender; //  性别
        @SerializedName("name")
        private String name; //  姓名
        @SerializedName("searchName")
        private String searchName; //  姓名查询码
        @SerializedName("way")
        private String way; //  进入渠道
        @SerializedName("companyId")
        private String companyId; //  经纪公司Id
        @SerializedName("companyName")
        private String companyName; //  经纪机构名称
        @SerializedName("reportNum")
        private String reportNum; //  报单数
        @SerializedName("tradeNum")
        private String tradeNum; //  成交数
        /**
         * Raw class code beside its display text customerClassStr. The same raw and Str pairing
         * repeats for intention type, area, apartment, fitment and house.
         */
        @SerializedName("customerClass")
        private String customerClass; //  客户等级
        @SerializedName("customerClassStr")
        private String customerClassStr; //  客户等级
        @SerializedName("buyingCity")
        private String buyingCity; //  购房城市
        @SerializedName("intentionType")
        private String intentionType; //  意向物业
        @SerializedName("intentionTypeStr")
        private String intentionTypeStr; //  意向物业
        @SerializedName("intentionArea")
        private String intentionArea; //  意向面积段
        @SerializedName("intentionAreaStr")
        private String intentionAreaStr; //  意向面积段
        /**
         * Lower and upper bounds of the price range, kept as separate strings. Nothing here checks
         * that priceMin is not above priceMax.
         */
        @SerializedName("priceMin")
        private String priceMin; //  价格区间最小值
        @SerializedName("priceMax")
        private String priceMax; //  价格区间最大值
        @SerializedName("intentionApartment")
        private String intentionApartment; //  意向户型
        @SerializedName("intentionApartmentStr")
        private String intentionApartmentStr; //  意向户型
        @SerializedName("intentionFitment")
        private String intentionFitment; //  意向装修
        @SerializedName("intentionFitmentStr")
        private String intentionFitmentStr; //  意向装修
        @SerializedName("customerCity")
        private String customerCity; //  客户城市
        @SerializedName("customerOccupation")
        private String customerOccupation; //  客户职业
        @SerializedName("customerFocus")
        private String customerFocus; //  客户关注点
        @SerializedName("intentionalBuilding")
        private String intentionalBuilding; //  意向楼栋
        @SerializedName("paymentMethod")
        private String paymentMethod; //  付款方式
        @SerializedName("hasDecision")
        private String hasDecision; //  是否有决策权
        @SerializedName("resistance")
        private String resistance; //  客户抗性
        @SerializedName("objective")
        private String objective; //  置业目的
        @SerializedName("wechatData")
        private String wechatData; //  微信号
        @SerializedName("intentionHouse")
        private String intentionHouse; //  意向楼盘
        @SerializedName("intentionHouseStr")
        private String intentionHouseStr; //  意向楼盘
        @SerializedName("token")
        private String token; //  认证令牌
        @SerializedName("type")
        private String type; //  标识
        @SerializedName("phone")
        private String phone; //  手机号
        @SerializedName("openId")
        private String openId; //  微信openId
        @SerializedName("selectedBroker")
        private String selectedBroker;

        public String getBuyingCity() {
            return buyingCity;
        }

        public String getContactsPhone1() {
            return contactsPhone1;
        }

        public String getContactsPhone2() {
            return contactsPhone2;
        }

        public String getContactsPhone3() {
            return contactsPhone3;
        }

        public String getCustomerClassStr() {
            return customerClassStr;
        }

        public String getReportNum() {
            return reportNum;
        }

        public String getTradeNum() {
            return tradeNum;
        }

        public String getCustomerCity() {
            return customerCity;
        }

        public String getCustomerClass() {
            return customerClass;
        }

        public String getCustomerFocus() {
            return customerFocus;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerOccupation() {
            return customerOccupation;
        }

        public String getGender() {
            return gender;
        }

        public String getHasDecision() {
            return hasDecision;
        }

        public String getId() {
            return id;
        }

        public String getIntentionApartment() {
            return intentionApartment;
        }

        public String getIntentionApartmentStr() {
            return intentionApartmentStr;
        }

        public String getIntentionArea() {
            return intentionArea;
        }

        public String getIntentionAreaStr() {
            return intentionAreaStr;
        }

        public String getIntentionFitment() {
            return intentionFitment;
        }

        public String getIntentionFitmentStr() {
            return intentionFitmentStr;
        }

        public String getIntentionType() {
            return intentionType;
        }

        public String getIntentionTypeStr() {
            return intentionTypeStr;
        }

        public String getIntentionalBuilding() {
            return intentionalBuilding;
        }

        public String getName() {
            return name;
        }

        public String getObjective() {
            return objective;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPriceMax() {
            return priceMax;
        }

        public String getPriceMin() {
            return priceMin;
        }

        public String getResistance() {
            return resistance;
        }
    }

    /**
     * One project's status for the customer: project name, status name and colour, deal
     * preparation id, protection days and attachment names. It is Parcelable, so single items or
     * the whole list can cross components.
     */
    public static class ProjectStatus implements Parcelable {
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("projectName")
        private String projectName;
        @SerializedName("statusName")
        private String statusName;
        @SerializedName("statusColor")
        private String statusColor;
        @SerializedName("preparationId")
        private String preparationId;
        @SerializedName("protectDay")
        private String protectDay;
        @SerializedName("status")
        private String status;
        /**
         * Holds AttachmentName items, which are themselves Parcelable so that writeTypedList can
         * flatten them into the parcel.
         */
        @SerializedName("attacheList")
        private List<AttachmentName> attacheList;

        /**
         * No-argument constructor that Gson can use; it leaves every field null.
         */
        public ProjectStatus() {}

        /**
         * Reads six strings and then the typed list, in the same order writeToParcel writes them.
         * A change in one method without the other makes every later read pick up the wrong value.
         */
        public ProjectStatus(Parcel in) {
            projectId = in.readString();
            projectName = in.readString();
            statusName = in.readString();
            statusColor = in.readString();
            preparationId = in.readString();
            protectDay = in.readString();
            // Builds AttachmentName items with their CREATOR. A null list written by
            // writeTypedList comes back as null, not as an empty list.
            attacheList = in.createTypedArrayList(AttachmentName.CREATOR);
        }

        /**
         * Lets Android rebuild ProjectStatus objects and arrays from a parcel, for example when
         * the list is read back from a Bundle.
         */
        public static final Creator<ProjectStatus> CREATOR = new Creator<ProjectStatus>() {
            @Override
            public ProjectStatus createFromParcel(Parcel in) {
                return new ProjectStatus(in);
            }

            @Override
            public ProjectStatus[] newArray(int size) {
                return new ProjectStatus[size];
            }
        };

        public List<AttachmentName> getAttacheList() {
            return attacheList;
        }

        public String getPreparationId() {
            return preparationId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProtectDay() {
            return protectDay;
        }

        public String getStatusColor() {
            return statusColor;
        }

        public String getStatusName() {
            return statusName;
        }

        /**
         * No file descriptors are written, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the order the Parcel constructor reads them. The typed list must stay
         * last to match the read of attacheList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(projectId);
            dest.writeString(projectName);
            dest.writeString(statusName);
            dest.writeString(statusColor);
            dest.writeString(preparationId);
            dest.writeString(protectDay);
            // Writes the list size and then each AttachmentName through its writeToParcel; a null
            // list is written as -1.
            dest.writeTypedList(attacheList);
        }
    }

    /**
     * A single attachment name, Parcelable so it can be nested in ProjectStatus parcels.
     */
    public static class AttachmentName implements Parcelable {
        @SerializedName("name")
        private String name;

        public AttachmentName() {}

        /**
         * Reads the one string that writeToParcel writes.
         */
        public AttachmentName(Parcel in) {
            name = in.readString();
        }

        /**
         * Used by createTypedArrayList in the ProjectStatus Parcel constructor to rebuild each
         * attachment.
         */
        public static final Creator<AttachmentName> CREATOR = new Creator<AttachmentName>() {
            @Override
            public AttachmentName createFromParcel(Parcel in) {
                return new AttachmentName(in);
            }

            @Override
            public AttachmentName[] newArray(int size) {
                return new AttachmentName[size];
            }
        };

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }
    }
}
