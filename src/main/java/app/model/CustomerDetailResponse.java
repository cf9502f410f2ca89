package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 客户进度信息-客户信息
 */
public class CustomerDetailResponse {
    @SerializedName("infoData")
    private InfoData infoData;

    /**
     * Null rather than empty when attacheList is absent.
     */
    @SerializedName("attacheList")
    private List<Attachment> attacheList;

    /**
     * Gson fills this from either processData or listData. If both keys appear, the one later in
     * the JSON wins.
     */
    @SerializedName(value = "processData", alternate = "listData")
    private List<ProcessData> processData;

    /**
     * Stays null when the response carries no menuData.
     */
    @SerializedName("menuData")
    private List<MenuItem> menuData; //  按钮

    public List<Attachment> getAttacheList() {
        return attacheList;
    }

    public InfoData getInfoData() {
        return infoData;
    }


    public List<MenuItem> getMenuData() {
        return menuData;
    }

    public List<ProcessData> getProcessData() {
        return processData;
    }

    /**
     * 客户信息
     */
    public static class InfoData {
        /**
         * Every field here is a String, including status and identity. Compare them as strings.
         * Fields without a getter, such as idCard and relatedData, are still filled by Gson.
         */
        @SerializedName("customerId")
        private String customerId; //  客户id
        @SerializedName("customerImg")
        private String customerImg; //  客户头像
        @SerializedName("idCard")
        private String idCard; //  身份证
        @SerializedName("customerName")
        private String customerName; //  客户名字
        @SerializedName("customerPhone")
        private String customerPhone; //  手机号
        @SerializedName("guideRuleId")
        private String guideRuleId;
        @SerializedName("identity")
        private String identity; //  身份标识
        @SerializedName("agentId")
        private String agentId; //  经纪人id
        @SerializedName("userId")
        private String userId; //  用户id
        @SerializedName("agentName")
        private String agentName; //  经纪人姓名
        @SerializedName("isRead")
        private String isRead; //  是否已读
        @SerializedName("projectId")
        private String projectId; //  项目id
        @SerializedName("projectName")
        private String projectName; //  项目名称
        @SerializedName("projectType")
        private String projectType; //  项目类型
        @SerializedName("date")
        private String date;
        @SerializedName("preparationId")
        private String preparationId;
        @SerializedName("landingId")
        private String landingId;
        /**
         * oriCustomerPhone is a separate key from customerPhone, and each is kept exactly as
         * received.
         */
        @SerializedName("oriCustomerPhone")
        private String oriCustomerPhone;
        @SerializedName("intentionArea")
        private String intentionArea; // 	意向区域
        @SerializedName("relatedData")
        private String relatedData;
        @SerializedName("status")
        private String status; // 	客户状态

        public String getAgentId() {
            return agentId;
        }

        public String getCustomerId() {
            return customerId;
        }


        public String getCustomerImg() {
            return customerImg;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getGuideRuleId() {
            return guideRuleId;
        }

        public String getLandingId() {
            return landingId;
        }

        public String getOriCustomerPhone() {
            return oriCustomerPhone;
        }

        public String getPreparationId() {
            return preparationId;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getStatus() {
            return status;
        }

        // The screens read some fields under the names of their role in the progress flow.

        /** The customer's avatar, same as {@link #getCustomerImg()}. */
        public String getAvatar() {
            return customerImg;
        }

        /** Header title: the project name. */
        public String getTitle() {
            return projectName;
        }

        /** Same as {@link #getCustomerName()}. */
        public String getName() {
            return customerName;
        }

        /** Same as {@link #getCustomerPhone()}. */
        public String getPhone() {
            return customerPhone;
        }

        /** The current step code ("50", "60" ...), same as {@link #getStatus()}. */
        public String getTaskType() {
            return status;
        }

        /** The deal (preparation) id, same as {@link #getPreparationId()}. */
        public String getDealId() {
            return preparationId;
        }

        /** Same as {@link #getProjectId()}. */
        public String getContact() {
            return projectId;
        }

        /** Same as {@link #getProjectName()}. */
        public String getCustomerType() {
            return projectName;
        }

        /** Same as {@link #getCustomerId()}. */
        public String getRemark() {
            return customerId;
        }

        /** The phone as first reported, same as {@link #getOriCustomerPhone()}. */
        public String getFileUrl() {
            return oriCustomerPhone;
        }

        /** The agent of the deal, same as {@link #getAgentId()}. */
        public String getPrice() {
            return agentId;
        }

        /** Same as {@link #getLandingId()}. */
        public String getReason() {
            return landingId;
        }

        /** Same as {@link #getProjectType()}. */
        public String getIslandId() {
            return projectType;
        }

        /** The related data passed on to the report screen. */
        public String getPeriod() {
            return relatedData;
        }
    }

    /**
     * 客户进度信息-进度
     */
    public static class ProcessData {
        @SerializedName("recordName")
        private String recordName; //  进度名称
        /**
         * Each progress step carries its own list of key/value entries. The list is null when
         * jsonDatas is missing.
         */
        @SerializedName("jsonDatas")
        private List<JsonEntry> jsonDatas; //  进度内容

        public List<JsonEntry> getJsonDatas() {
            return jsonDatas;
        }

        public String getRecordName() {
            return recordName;
        }

        /**
         * value and valueType both arrive as strings. Nothing here converts value according to
         * valueType.
         */
        public static class JsonEntry {
            @SerializedName("key")
            private String key;
            @SerializedName("value")
            private String value;
            @SerializedName("valueType")
            private String valueType;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public String getValueType() {
                return valueType;
            }
        }
    }

    /**
     * 附件列表条目
     */
    public static class Attachment {
        /**
         * Each attachment entry carries a name and a phone string.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * 菜单按钮
     */
    public static class MenuItem {
        /**
         * The JSON keys are meunkey and menuname as spelled. The field names differ from the keys,
         * so keep the annotations when renaming.
         */
        @SerializedName("meunkey")
        private String menuKey;
        @SerializedName("menuname")
        private String menuName;

        public String getMenuKey() {
            return menuKey;
        }

        public String getMenuName() {
            return menuName;
        }

        /** Same as {@link #getMenuKey()}, named after the JSON key "meunkey". */
        public String getMeunkey() {
            return menuKey;
        }

        /** Same as {@link #getMenuName()}, named after the JSON key "menuname". */
        public String getMenuname() {
            return menuName;
        }
    }
}
