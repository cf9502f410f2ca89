/*
 * Holds a list of visit records parsed from JSON. Each record names the visited project with its
 * image, the visit time, duration, network type and browse mode. Objects are read-only after
 * parsing, with one getter per field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 访问记录
 */
public class VisitRecordList {
    @SerializedName("listData")
    private List<VisitRecord> listData;

    public List<VisitRecord> getListData() {
        return listData;
    }

    public static class VisitRecord {
        @SerializedName("createDate")
        private String createDate; //  访问时间
        @SerializedName("projectId")
        private String projectId;
        /**
         * Duration arrives as a string, so sorting or summing durations needs parsing first.
         */
        @SerializedName("visitorDuration")
        private String visitorDuration; //  访问时长
        @SerializedName("networkType")
        private String networkType; //  网络环境
        /**
         * An int code whose meaning is not defined here; it stays 0 when the key is missing.
         */
        @SerializedName("browseMode")
        private int browseMode; //  浏览方式
        @SerializedName("projectName")
        private String projectName; //  楼盘名称
        @SerializedName("estateImg")
        private String estateImg; //  楼盘图片

        public int getBrowseMode() {
            return browseMode;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEstateImg() {
            return estateImg;
        }

        public String getNetworkType() {
            return networkType;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }


        public String getVisitorDuration() {
            return visitorDuration;
        }
    }
}
