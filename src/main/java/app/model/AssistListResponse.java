/*
 * Gson target for a reply whose "assistList" key holds an array of AssistItem entries, each mapped
 * from its own keys. getAssistList returns the list exactly as Gson built it: null when the key is
 * absent, empty for an empty array.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssistListResponse {

    @SerializedName(value = "assistList")
    private List<AssistItem> assistList;

    public List<AssistItem> getAssistList() {
        return assistList;
    }

    public static class AssistItem {
        /**
         * 助力用户头像
         */
        @SerializedName(value = "customerImg")
        private String customerImg;

        /**
         * 助力用户名
         */
        @SerializedName(value = "assistName")
        private String assistName;

        /**
         * 助力用户手机号
         */
        @SerializedName(value = "phone")
        private String phone;

        /**
         * 助力时间
         */
        @SerializedName(value = "createDate")
        private String createDate;

        /**
         * Identifier of the assisting customer, kept as a string like every other field here.
         */
        @SerializedName(value = "customerId")
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public String getAssistName() {
            return assistName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
