/*
 * Gson-mapped project detail reply. The top level holds section lists (buildings, incentives,
 * consultants, guide rules, house-type groups, dynamics, school districts) with status and count
 * ints, and the "projectListVo" key fills ProjectInfo, the project's core record. Many getters in
 * the nested types are second names that return the same backing field, so two names never
 * disagree. Contact and SchoolDistrict implement Parcelable, and a few nested types keep setters
 * or public fields for values stored after parsing. A missing key leaves ints at 0 and strings,
 * objects and lists null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HouseDetail {

    /**
     * A named contact with a phone number, read from ProjectInfo's ffAttacheList. It is Parcelable
     * so its two strings can be written into a Parcel and rebuilt.
     */
    public static class Contact implements android.os.Parcelable {
        public String getName() { return name; }
        public String getPhone() { return phone; }

        /**
         * A Parcel keeps no field names. Writing name and then phone works only because
         * Contact(Parcel) reads them back in that same order; swapping either side would swap the
         * values.
         */
        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.phone);
        }

        /**
         * Gson uses this no-argument constructor when it builds a Contact from JSON.
         */
        public Contact() {
        }

        public Contact(android.os.Parcel in) {
            this.name = in.readString();
            this.phone = in.readString();
        }

        /**
         * Android's Parcel looks up this static CREATOR to rebuild Contact objects. newArray gives
         * correctly typed arrays for array reads.
         */
        public static final android.os.Parcelable.Creator<Contact> CREATOR = new android.os.Parcelable.Creator<Contact>() {
            @Override
            public Contact createFromParcel(android.os.Parcel source) {
                return new Contact(source);
            }

            @Override
            public Contact[] newArray(int size) {
                return new Contact[size];
            }
        };

        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A school linked to the project, read from schoolDistrictsList. getName and getDescription
     * return the same two fields as getSchoolName and getRemarks.
     */
    public static class SchoolDistrict implements android.os.Parcelable {

        public String getRemarks() {
            return remarks;
        }

        public String getSchoolName() {
            return schoolName;
        }

        /** Same as {@link #getSchoolName()}. */
        public String getName() {
            return schoolName;
        }

        /** Same as {@link #getRemarks()}. */
        public String getDescription() {
            return remarks;
        }

        /**
         * Writes schoolName, then remarks, the order SchoolDistrict(Parcel) reads them in. A new
         * field has to be added at the same position in both methods.
         */
        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.schoolName);
            dest.writeString(this.remarks);
        }

        public SchoolDistrict() {
        }

        public SchoolDistrict(android.os.Parcel in) {
            this.schoolName = in.readString();
            this.remarks = in.readString();
        }

        /**
         * Rebuilds SchoolDistrict objects from a Parcel through the Parcel constructor.
         */
        public static final android.os.Parcelable.Creator<SchoolDistrict> CREATOR = new android.os.Parcelable.Creator<SchoolDistrict>() {
            @Override
            public SchoolDistrict createFromParcel(android.os.Parcel source) {
                return new SchoolDistrict(source);
            }

            @Override
            public SchoolDistrict[] newArray(int size) {
                return new SchoolDistrict[size];
            }
        };

        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("remarks")
        private String remarks;

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A key/value rule pair from the guideRules array. getTitle and getContent return the key and
     * the value under the names a title-and-body layout uses.
     */
    public static class GuideRule {

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        /** Same as {@link #getKey()}. */
        public String getTitle() {
            return key;
        }

        /** Same as {@link #getValue()}. */
        public String getContent() {
            return value;
        }

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;
    }

    /**
     * A project news entry from housesDynamics that also serves as a score row. getName, getLevel
     * and getLevelType read content, createDate and type, so a change to one of these fields shows
     * up in both readings.
     */
    public static class HouseDynamic {
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        /** A score row: its name is the content. */
        public String getName() {
            return content;
        }

        /** A score row: its level text is the date. */
        public String getLevel() {
            return createDate;
        }

        /** A score row: 0 no icon, 1 a star. Same as {@link #getType()}. */
        public int getLevelType() {
            return type;
        }

        public int getType() {
            return type;
        }

        @SerializedName("createDate")
        private String createDate;

        /**
         * An int, so it stays 0 when the key is absent.
         */
        @SerializedName("type")
        private int type;
    }

    /**
     * The project's core record from "projectListVo". It holds prices, red envelope data, the
     * admission (access) and deal (trade) offers with their dates and show flags, reminder states,
     * attache contacts and images. The alias getters further down expose these fields under
     * screen-role names. setFirstFlag, setSecondFlag and the extraCount setters let state be
     * stored on the object after parsing.
     */
    public static class ProjectInfo {

        public String getRedbagUseState() { return redbagUseState; }

        public String getRedbagStr() {
            return redbagStr;
        }

        public String getReferenceTotalPrice() {
            return referenceTotalPrice;
        }

        public int getReportAmount() {
            return reportAmount;
        }

        public int getIsTrade() {
            return isTrade;
        }

        public String getTradeDenomination() {
            return tradeDenomination;
        }

        public String getTradeEndDate() {
            return tradeEndDate;
        }

        public String getIsTradeShow() {
            return isTradeShow;
        }

        public String getTradeStartDate() {
            return tradeStartDate;
        }

        public int getIsAccessing() {
            return isAccessing;
        }

        public String getAccessDenomination() {
            return accessDenomination;
        }

        public String getAccessEndDate() {
            return accessEndDate;
        }

        public String getIsAccessShow() {
            return isAccessShow;
        }

        public String getAccessStartDate() {
            return accessStartDate;
        }

        public String getAwardRules() {
            return awardRules;
        }

        public String getGuideRuleId() {
            return guideRuleId;
        }

        public String getSalesOfficeLocation() {
            return salesOfficeLocation;
        }

        public int getRemindStatus2() {
            return remindStatus2;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public int getForwardingAmount() {
            return forwardingAmount;
        }

        /**
         * Red envelope data arrives as flat fields on this record. redbagType and the counts are
         * separate keys, not a nested object.
         */
        @SerializedName("redbagName")
        private String redbagName;

        @SerializedName("redbagStr")
        private String redbagStr;

        /**
         * The JSON key really is spelled "referenceToatlPrice". Gson matches the annotation string
         * exactly, so the field's own name can change but the key text must not.
         */
        @SerializedName("referenceToatlPrice")
        private String referenceTotalPrice;

        @SerializedName("reportAmount")
        private int reportAmount;

        @SerializedName("forwardingAmount")
        private int forwardingAmount;

        @SerializedName("saleStatus")
        private int saleStatus;

        /**
         * isTrade and isAccessing are ints while isTradeShow and isAccessShow are strings. The
         * aliases keep these types: getReviewCount and getPendingCount return int, and
         * getFirstFlag and getSecondFlag return String.
         */
        @SerializedName("isTrade")
        private int isTrade;

        @SerializedName("tradeDenomination")
        private String tradeDenomination;

        @SerializedName("tradeEndDate")
        private String tradeEndDate;

        @SerializedName("isTradeShow")
        private String isTradeShow;

        /**
         * Offer start and end dates are kept as the strings sent; nothing here parses or compares
         * them.
         */
        @SerializedName("tradeStartDate")
        private String tradeStartDate;

        @SerializedName("isAccessing")
        private int isAccessing;

        @SerializedName("accessDenomination")
        private String accessDenomination;

        @SerializedName("accessEndDate")
        private String accessEndDate;

        @SerializedName("isAccessShow")
        private String isAccessShow;

        @SerializedName("accessStartDate")
        private String accessStartDate;

        @SerializedName("awardRules")
        private String awardRules;

        @SerializedName("guideRuleId")
        private String guideRuleId;

        @SerializedName("salesOfficeLocation")
        private String salesOfficeLocation;

        /**
         * The JSON keys are lowercase "remindstatus1" and "remindstatus2", while the fields are
         * camel case; only the annotation decides the key.
         */
        @SerializedName("remindstatus1")
        private int remindStatus1;

        @SerializedName("remindstatus2")
        private int remindStatus2;

        @SerializedName("redbagId")
        private String redbagId;

        @SerializedName("activityType")
        private String activityType;

        /**
         * redbagType is an int, so it reads 0 when the reply has no red envelope type. The same
         * value is also returned by getCount.
         */
        public int getRedbagType() {
            return redbagType;
        }

        public String getRedbagLessNum() {
            return redbagLessNum;
        }

        public String getDenomination() {
            return denomination;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getRedbagId() {
            return redbagId;
        }

        public String getRedbagName() {
            return redbagName;
        }

        @SerializedName("redbagLessNum")
        private String redbagLessNum;

        @SerializedName("denomination")
        private String denomination;

        @SerializedName("redbagType")
        private int redbagType;
        /**
         * redbagUseId and redbagUseState are plain strings as sent, read back through their own
         * getters.
         */
        @SerializedName("redbagUseId")
        private String redbagUseId;

        @SerializedName("redbagUseState")
        private String redbagUseState;

        public String getRedbagUseId() { return redbagUseId; }


        @SerializedName("requiredNum")
        private String requiredNum;

        public String getRequiredNum() { return requiredNum; }
        /**
         * Returns the list object Gson built, not a copy, so edits through it or through getImages
         * change this record.
         */
        public ArrayList<Contact> getFfAttacheList() {
            return ffAttacheList;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public String getCommissionRules() {
            return commissionRules;
        }

        public String getSaleDiscounts() {
            return saleDiscounts;
        }

        public String getProjectImg() {
            return projectImg;
        }

        @SerializedName("projectImg")
        private String projectImg;

        @SerializedName("commissionRules")
        private String commissionRules;

        @SerializedName("saleDiscounts")
        private String saleDiscounts;

        @SerializedName("detailAddress")
        private String detailAddress;

        @SerializedName("areaInterval")
        private String areaInterval;

        /**
         * Declared as ArrayList, so Gson builds an ArrayList here. The element type is the
         * Parcelable Contact.
         */
        @SerializedName("ffAttacheList")
        private ArrayList<HouseDetail.Contact> ffAttacheList;

        @SerializedName("isCollection")
        private int isCollection;

        /**
         * The JSON key is the lowercase "isgroup".
         */
        @SerializedName("isgroup")
        private int isGroup;

        @SerializedName("browseNum")
        private int browseNum;

        /**
         * Reads the public extraCount field, which holds only what a setter or the JSON key
         * "extraCount" put there.
         */
        public int getExtraCount() { return extraCount; }

        public int getRemindStatus1() {
            return remindStatus1;
        }

        // The project details screen reads several fields under the names of their role there.

        @SerializedName("id")
        private String id;
        @SerializedName("endLocation")
        private String endLocation;

        /**
         * The project id comes from the "id" key inside projectListVo, separate from any id on the
         * outer reply.
         */
        public String getId() {
            return id;
        }

        /** Same as {@link #getProjectName()}. */
        public String getName() {
            return projectName;
        }

        /** The project's guide rule id, which the report and more-info screens take as ruleId. */
        public String getDescription() {
            return guideRuleId;
        }

        /** The selling points shown under the title, same as {@link #getProductFeature()}. */
        public String getImageUrl() {
            return productFeature;
        }

        /** 1 when the project is in the user's collection, same as {@link #getIsCollection()}. */
        public int getFollowStatus() {
            return isCollection;
        }

        /** The cover image saved and shared, same as {@link #getProjectImg()}. */
        public String getFavorite() {
            return projectImg;
        }

        /** The red envelope id, same as {@link #getRedbagId()}. */
        public String getType() {
            return redbagId;
        }

        /** The red envelope type, same as {@link #getRedbagType()}. */
        public int getCount() {
            return redbagType;
        }

        /** Same as {@link #getFfAttacheList()}. */
        public ArrayList<Contact> getImages() {
            return ffAttacheList;
        }

        /** "lng,lat" of the route's end, like {@link #getLocation()}. */
        public String getEndLocation() {
            return endLocation;
        }

        /** The admission offer (the price sheet's first part), same as {@link #getIsAccessing()}. */
        public int getPendingCount() {
            return isAccessing;
        }

        /** The deal offer (the price sheet's second part), same as {@link #getIsTrade()}. */
        public int getReviewCount() {
            return isTrade;
        }

        /** 1 when the project has a price trend to open, same as {@link #getIsPriceTrend()}. */
        public int getShareEnabled() {
            return isPriceTrend;
        }

        /** The opening reminder (remind type 2), same as {@link #getRemindStatus2()}. */
        public int getRefreshStatus() {
            return remindStatus2;
        }

        /** Whether the admission offer's poster is shown ("0" not yet), same as {@link #getIsAccessShow()}. */
        public String getFirstFlag() {
            return isAccessShow;
        }

        /**
         * Delegates to setIsAccessShow, so one backing field stays behind getFirstFlag and
         * getIsAccessShow and both see the new value at once.
         */
        public void setFirstFlag(String flag) {
            setIsAccessShow(flag);
        }

        /** Whether the deal offer's poster is shown ("0" not yet), same as {@link #getIsTradeShow()}. */
        public String getSecondFlag() {
            return isTradeShow;
        }

        /**
         * Delegates to setIsTradeShow, so getSecondFlag and getIsTradeShow always agree.
         */
        public void setSecondFlag(String flag) {
            setIsTradeShow(flag);
        }

        /** Same as {@link #getRedbagId()}. */
        public String getRedEnvelopeId() {
            return redbagId;
        }

        /** Same as {@link #getDenomination()}. */
        public String getRedbagAmount() {
            return denomination;
        }

        /** Same as {@link #getRedbagStr()}. */
        public String getRedbagDescription() {
            return redbagStr;
        }

        /** Same as {@link #getRedbagLessNum()}. */
        public String getRemainingNum() {
            return redbagLessNum;
        }

        public void setExtraCount(int count) {
            this.extraCount = count;
        }

        /**
         * Same as {@link #setExtraCount(int)}: the extra count shown is the number of house pictures.
         */
        public void setHouseImgCount(int count) {
            // Both setters write the same field. HouseDetail's own houseImgCount (key
            // "houseImgCountNum") is a separate value that reaches this field only when it is
            // passed in here.
            this.extraCount = count;
        }

        public int extraCount;

        public void setIsTradeShow(String status) {
            isTradeShow = status;
        }

        public void setIsAccessShow(String status) {
            isAccessShow = status;
        }

        /**
         * A string flag read from "isPapers"; it has no getter on this class.
         */
        @SerializedName("isPapers")
        private String isPapers;

        public String getLocation() {
            return location;
        }

        /**
         * A "lng,lat" string sent as a single value; it is not split into numbers here.
         */
        @SerializedName("location")
        private String location;

        @SerializedName("projectName")
        private String projectName;

        public String getProductUnitPrice() {
            return productUnitPrice;
        }

        public String getReferenceTotalUnit() {
            return referenceTotalUnit;
        }

        @SerializedName("productUnitPrice")
        private String productUnitPrice;

        /**
         * Key spelled "referenceToatlUnit", matched literally just like "referenceToatlPrice".
         */
        @SerializedName("referenceToatlUnit")
        private String referenceTotalUnit;

        public String getProductFeature() {
            return productFeature;
        }

        @SerializedName("productFeature")
        private String productFeature;

        public String getMonetaryUnit() {
            return monetaryUnit;
        }
        @SerializedName("monetaryUnit")
        private String monetaryUnit;

        public String getProjectName() {
            return projectName;
        }

        /**
         * Also returned by getShareEnabled. It is 0 when the key is missing.
         */
        @SerializedName("isPriceTrend")
        private int isPriceTrend;

        public int getIsPriceTrend() {
            return isPriceTrend;
        }

        public int getBrowseNum() {
            return browseNum;
        }
        public String getDetailAddress() {
            return detailAddress;
        }

        public String getAreaInterval() {
            return areaInterval;
        }
    }

    /**
     * A reward line from amountIncentiveList with a title and two format strings. Each is also
     * reachable under a store or reward name: getStoreName, getCommissionStandard,
     * getRewardAmount.
     */
    public static class AmountIncentive {
        @SerializedName("mainTitle")
        private String mainTitle;
        @SerializedName("commissionFormat")
        private String commissionFormat;
        @SerializedName("secondsFormat")
        private String secondsFormat;

        public String getCommissionFormat() {
            return commissionFormat;
        }

        public String getSecondsFormat() {
            return secondsFormat;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        /** Same as {@link #getMainTitle()}. */
        public String getStoreName() {
            return mainTitle;
        }

        /** Same as {@link #getCommissionFormat()}. */
        public String getCommissionStandard() {
            return commissionFormat;
        }

        /** Same as {@link #getSecondsFormat()}. */
        public String getRewardAmount() {
            return secondsFormat;
        }
    }

    /**
     * A house-type group from the familyInfomations array. The key is the category and the value
     * is its list of plans, returned again by getName and getPlans.
     */
    public static class FamilyInfo {
        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private List<FamilyPlan> value;

        public String getKey() {
            return key;
        }

        public List<FamilyPlan> getValue() {
            return value;
        }

        /** The house type category, same as {@link #getKey()}. */
        public String getName() {
            return key;
        }

        /** Same as {@link #getValue()}. */
        public List<FamilyPlan> getPlans() {
            return value;
        }

        /**
         * One floor plan inside a group. Room, hall and toilet counts, area and average price stay
         * strings as sent, so the caller must parse them before any arithmetic.
         */
        public static class FamilyPlan {
            @SerializedName("id")
            private String id;

            public String getFamilyArea() {
                return familyArea;
            }

            public String getRoom() {
                return room;
            }

            public String getFloorPlan() {
                return floorPlan;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHall() {
                return hall;
            }

            public String getFamilyOrientation() {
                return familyOrientation;
            }

            public String getAverage() {
                return average;
            }

            public int getProductType() {
                return productType;
            }

            public String getToilet() {
                return toilet;
            }

            @SerializedName("commission")
            private String commission;

            /** The category (house type group) the plan is filtered by, same as {@link #getName()}. */
            public String getCategory() {
                return name;
            }

            /** Same as {@link #getFloorPlan()}. */
            public String getImg() {
                return floorPlan;
            }

            /** Same as {@link #getRoom()}. */
            public String getRoomCount() {
                return room;
            }

            /** Same as {@link #getHall()}. */
            public String getHallCount() {
                return hall;
            }

            /** Same as {@link #getToilet()}. */
            public String getToiletCount() {
                return toilet;
            }

            /** Same as {@link #getAverage()}. */
            public String getPrice() {
                return average;
            }

            /** Same as {@link #getFamilyArea()}. */
            public String getArea() {
                return familyArea;
            }

            public String getCommission() {
                return commission;
            }

            public String getSaleStatus() {
                return saleStatus;
            }

            /**
             * Overwrites the name Gson stored. getName and getCategory both return whatever was
             * set last.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String name;

            @SerializedName("familyArea")
            private String familyArea;

            @SerializedName("room")
            private String room;

            @SerializedName("floorPlan")
            private String floorPlan;

            @SerializedName("hall")
            private String hall;

            @SerializedName("familyOrientation")
            private String familyOrientation;

            @SerializedName("average")
            private String average;

            /**
             * productType is an int and defaults to 0 when absent.
             */
            @SerializedName("productType")
            private int productType;

            @SerializedName("toilet")
            private String toilet;

            /**
             * A String here, while ProjectInfo's saleStatus is an int; they are separate keys on
             * different objects.
             */
            @SerializedName("saleStatus")
            private String saleStatus;
        }
    }

    /**
     * A building row from buildingList, with progress and completion text and integer house and
     * element counts. getName returns buildingName as well.
     */
    public static class Building {
        public String getBuildingName() {
            return buildingName;
        }

        @SerializedName("progress")
        private String progress;
        @SerializedName("completion")
        private String completion;

        /** Same as {@link #getBuildingName()}. */
        public String getName() {
            return buildingName;
        }

        public String getProgress() {
            return progress;
        }

        public String getCompletion() {
            return completion;
        }

        public int getHouseNumber() {
            return houseNumber;
        }

        public int getElementNumber() {
            return elementNumber;
        }

        @SerializedName("buildingName")
        private String buildingName;

        @SerializedName("houseNumber")
        private int houseNumber;

        @SerializedName("elementNumber")
        private int elementNumber;
    }

    /**
     * Top-level section ints such as buildingInfoStatus and housesDynamicsStatus read 0 when the
     * key is missing.
     */
    @SerializedName("buildingInfoStatus")
    private int buildingInfoStatus;

    public int getBuildingInfoStatus() {
        return buildingInfoStatus;
    }

    @SerializedName("buildingList")
    private List<Building> buildingList;

    @SerializedName("buildingSize")
    private int buildingSize;
    @SerializedName("buildingImg")
    private String buildingImg;

    /**
     * Returns the Gson-built list itself, or null when the reply has no "buildingList".
     */
    public List<Building> getBuildingList() {
        return buildingList;
    }

    public int getBuildingSize() {
        return buildingSize;
    }

    public String getBuildingImg() {
        return buildingImg;
    }

    public List<AmountIncentive> getAmountIncentives() {
        return amountIncentives;
    }

    /**
     * The JSON key is "amountIncentiveList" while the field is named amountIncentives.
     */
    @SerializedName("amountIncentiveList")
    private List<AmountIncentive> amountIncentives;

    @SerializedName("propertyConsultantList")
    private List<PropertyConsultant> propertyConsultants;

    public List<PropertyConsultant> getPropertyConsultants() {
        return propertyConsultants;
    }

    public List<GuideRule> getGuideRules() {
        return guideRules;
    }

    @SerializedName("guideRules")
    private List<GuideRule> guideRules;

    public List<FamilyInfo> getFamilyInfos() {
        return familyInfos;
    }

    /**
     * The key is spelled "familyInfomations" and matched literally.
     */
    @SerializedName("familyInfomations")
    private List<FamilyInfo> familyInfos;

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }
    /**
     * Filled from the key "projectListVo". getProjectInfo returns null when the reply omits it.
     */
    @SerializedName("projectListVo")
    private ProjectInfo projectInfo;

    public int getTalkTool() {
        return talkTool;
    }

    /**
     * talkToolDataList and talkTool (key "isTalkTool") are parsed independently; neither is
     * checked against the other.
     */
    @SerializedName("talkToolDataList")
    private List<Integer> talkToolDataList;

    public List<Integer> getTalkToolDataList() {
        return talkToolDataList;
    }

    @SerializedName("isTalkTool")
    private int talkTool;

    @SerializedName("housesDynamics")
    private List<HouseDynamic> housesDynamics;

    public List<HouseDynamic> getHousesDynamics() {
        return housesDynamics;
    }

    public int getHousesDynamicsStatus() {
        return housesDynamicsStatus;
    }

    @SerializedName("housesDynamicsStatus")
    private int housesDynamicsStatus;

    public int getHouseImgCount() {
        return houseImgCount;
    }

    /**
     * Kept on the outer object and never copied into ProjectInfo here.
     */
    @SerializedName("houseImgCountNum")
    private int houseImgCount;

    public String getRemarks() {
        return remarks;
    }

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @SerializedName("remarks")
    private String remarks;

    /**
     * Declared as an ArrayList of a Parcelable type, the shape Bundle.putParcelableArrayList
     * accepts.
     */
    @SerializedName("schoolDistrictsList")
    private ArrayList<HouseDetail.SchoolDistrict> schoolDistricts;

    public ArrayList<HouseDetail.SchoolDistrict> getSchoolDistricts() {
        return schoolDistricts;
    }

    /**
     * A sales consultant from propertyConsultantList. getLink returns the phone field, and
     * setServiceNumber lets the service number be replaced after parsing.
     */
    public static class PropertyConsultant {
        @SerializedName("id")
        private String id;

        public String getImg() {
            return img;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getServiceNumber() {
            return serviceNumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public String getWechat() {
            return wechat;
        }

        /** What tapping the consultant opens: the phone number. */
        public String getLink() {
            return phone;
        }

        public String getWorkingTime() {
            return workingTime;
        }

        public void setServiceNumber(String serviceNumber) {
            this.serviceNumber = serviceNumber;
        }

        @SerializedName("img")
        private String img;

        @SerializedName("name")
        private String name;

        @SerializedName("serviceNumber")
        private String serviceNumber;

        @SerializedName("phone")
        private String phone;

        @SerializedName("starLevel")
        private String starLevel;

        @SerializedName("wechat")
        private String wechat;

        /**
         * The key "workingTimeStr" feeds a field without the Str suffix.
         */
        @SerializedName("workingTimeStr")
        private String workingTime;

    }

}
