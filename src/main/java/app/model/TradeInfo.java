/*
 * Gson-mapped trade record. A TradeDetail holds the customer, room, price and payment facts with a
 * nested Commission. A showData list carries key/value display lines, and ComeBackData carries
 * four ids: customer, economic, preparation and project. The same TradeDetail field is filled from
 * either "ffServerEarnestMoney" or "ffServerTrade", so one class reads both reply shapes. Every
 * value stays a string as sent, and an absent key leaves its field null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TradeInfo {

    /**
     * One display line from showData, a key label and a value string; Gson keeps the list in the
     * order the array arrives.
     */
    public static class ShowItem {

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;
    }

    /**
     * The customer and deal fields. Everything is a string, including price, total price and area,
     * so formatting and arithmetic are left to the caller.
     */
    public static class TradeDetail {
        public String getApartment() {
            return apartment;
        }

        public String getArea() {
            return area;
        }

        public Commission getCommission() {
            return commission;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getFullName() {
            return fullName;
        }

        public String getGender() {
            return gender;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        /**
         * The getter and the key both keep the spelling "procuctType". Changing the annotation
         * value would stop Gson matching the JSON key.
         */
        public String getProcuctType() {
            return procuctType;
        }

        public String getRelation() {
            return relation;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getTradeImg() {
            return tradeImg;
        }

        /**
         * Commission entry attached to a trade: an id plus a commissionFormat string.
         */
        public static class Commission {
            public String getCommissionFormat() {
                return commissionFormat;
            }

            public String getId() {
                return id;
            }

            @SerializedName("id")
            private String id;

            @SerializedName("commissionFormat")
            private String commissionFormat;
        }


        @SerializedName("fullName")
        private String fullName;

        @SerializedName("phone")
        private String phone;

        @SerializedName("idNumber")
        private String idNumber;

        @SerializedName("customerId")
        private String customerId;

        @SerializedName("relation")
        private String relation;

        @SerializedName("gender")
        private String gender;

        @SerializedName("roomNumber")
        private String roomNumber;

        @SerializedName("procuctType")
        private String procuctType;

        @SerializedName("apartment")
        private String apartment;

        @SerializedName("area")
        private String area;

        @SerializedName("price")
        private String price;

        @SerializedName("totalPrice")
        private String totalPrice;

        @SerializedName("paymentMethod")
        private String paymentMethod;

        @SerializedName("tradeDate")
        private String tradeDate;

        @SerializedName("commission")
        private Commission commission;

        @SerializedName("tradeImg")
        private String tradeImg;

    }




    /**
     * Gson accepts either key for this one field. If a reply carries both, the one appearing later
     * in the JSON wins.
     */
    @SerializedName(value = "ffServerEarnestMoney", alternate = "ffServerTrade")
    private TradeDetail earnestMoney;
    @SerializedName("showData")
    private List<ShowItem> showData;

    public ComeBackData getComeBackData() {
        return comesBackData;
    }

    /**
     * The key is "comesBackData", while the getter is named getComeBackData.
     */
    @SerializedName("comesBackData")
    private ComeBackData comesBackData;


    public TradeDetail getEarnestMoney() {
        return earnestMoney;
    }

    public List<ShowItem> getShowData() {
        return showData;
    }

    /**
     * Ids returned with the trade, each null when its key is absent.
     */
    public static class ComeBackData {
        public String getCustomerId() {
            return customerId;
        }

        public String getEconomicId() {
            return economicId;
        }

        public String getPreparationId() {
            return preparationId;
        }

        public String getProjectId() {
            return projectId;
        }

        @SerializedName("customerId")
        private String customerId;

        @SerializedName("economicId")
        private String economicId;

        @SerializedName("preparationId")
        private String preparationId;

        @SerializedName("projectId")
        private String projectId;
    }

}
