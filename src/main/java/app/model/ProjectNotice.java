/*
 * Gson model for one announcement that may be tied to a project. The nested ProjectInfo gives the
 * project's id and name and is null when the "project" key is missing. attList carries
 * ProjectAttachment entries, each a name and a phone. isProject is an int flag, while type stays a
 * free string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectNotice {

    /**
     * 活动标题
     */
    @SerializedName(value = "title")
    private String title;

    /**
     * 分享配图
     */
    @SerializedName(value = "shareImg")
    private String shareImg;

    /**
     * 是否为楼盘消息
     */
    @SerializedName(value = "isProject")
    private int isProject;

    /**
     * 项目信息
     */
    @SerializedName(value = "project")
    private ProjectInfo project;

    /**
     * 消息类型
     */
    @SerializedName(value = "type")
    private String type;

    /**
     * 公告内容
     */
    @SerializedName(value = "content")
    private String content;

    /**
     * 相关附件
     */
    @SerializedName(value = "attList")
    private List<ProjectAttachment> attList;

    /**
     * Returns Gson's list directly: null when "attList" is absent, empty for an empty array, and
     * changes made through it affect this object.
     */
    public List<ProjectAttachment> getAttList() {
        return attList;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads as 0 when the key is absent, so a missing flag and an explicit 0 cannot be told apart.
     */
    public int getIsProject() {
        return isProject;
    }

    public ProjectInfo getProject() {
        return project;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * 项目信息
     */
    public static class ProjectInfo {
        /**
         * 项目ID
         */
        @SerializedName(value = "id")
        private String id;

        /**
         * 项目名称
         */
        @SerializedName(value = "name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 相关附件
     */
    public static class ProjectAttachment {

        /**
         * 附件名称
         */
        @SerializedName(value = "name")
        private String name;

        /**
         * 联系电话
         */
        @SerializedName(value = "phone")
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
