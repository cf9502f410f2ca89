/*
 * Holds a list of coupons parsed from JSON, each with its id, share image, name, face value, end
 * date, states and remaining count. Gson fills the fields through their @SerializedName keys.
 * There are only getters, so the objects are read-only after parsing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠券
 */
public class CouponResponse {
    /**
     * Null when the response has no listData key, so callers should check before iterating.
     */
    @SerializedName("listData")
    private List<Coupon> listData;

    public List<Coupon> getListData() {
        return listData;
    }

    public static class Coupon {
        @SerializedName("id")
        private String id;  //  礼券id
        @SerializedName("shareImg")
        private String shareImg;  //  分享图片
        @SerializedName("name")
        private String name;  //  劵名
        /**
         * Face value and remaining count (lessNum) arrive as strings, so any arithmetic needs
         * parsing first.
         */
        @SerializedName("denominations")
        private String denominations; // 面额
        @SerializedName("endDate")
        private String endDate; // 结束时间
        /**
         * The only int field; it stays 0 when the key is missing.
         */
        @SerializedName("activityNum")
        private int activityNum;
        @SerializedName("state")
        private String state; // 可用状态
        @SerializedName("invalidState")
        private String invalidState; //  失效状态
        @SerializedName("type")
        private String type; //  类型
        @SerializedName("lessNum")
        private String lessNum; // 余量

        public String getDenominations() {
            return denominations;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getInvalidState() {
            return invalidState;
        }

        public String getLessNum() {
            return lessNum;
        }

        public String getName() {
            return name;
        }

        public int getActivityNum() {
            return activityNum;
        }

        public String getState() {
            return state;
        }

        public String getType() {
            return type;
        }
    }
}
