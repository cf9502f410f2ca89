/*
 * Community post (feed item) that Gson reads from JSON, carrying author, dates, text, image,
 * attachments and like state. Some fields accept either of two keys: creatorName falls back to
 * title and imageUrl to imgPath. Only isLike and likeNum have setters, so a like toggle can be
 * reflected by changing this object in place.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * app.model
 *
 * 社区帖子(动态)实体类
 */
public class CommunityPost {
    //帖子的Id
    @SerializedName(value = "id") private String postId;
    @SerializedName(value = "projectId") private String projectId;
    //创建人
    @SerializedName(value = "createBy") private UserData.User creator;
    //创建时间日期
    @SerializedName(value = "createDate") private String createDate;
    //创建人姓名
    @SerializedName(value = "createByName",alternate = "title") private String creatorName;
    //创建人头像
    @SerializedName(value = "createByPhoto") private String creatorPhoto;

    /**
     * type, subType and projectType are kept as the raw strings the server sends.
     */
    @SerializedName(value = "type") private String type;

    @SerializedName(value = "type2") private String subType;

    @SerializedName(value = "projectType") private String projectType;
    //帖子文字内容描述
    @SerializedName(value = "content") private String content;

    @SerializedName(value = "imgUrl",alternate = "imgPath") private String imageUrl;

    /**
     * Each attachment is read into ViewState.Contact, which maps the keys name and phone. The list
     * is null if attaches is absent.
     */
    @SerializedName(value = "attaches") private List<ViewState.Contact> attachments;
    @SerializedName(value = "likeNum") private int likeNum;
    //是否喜欢
    @SerializedName(value = "isLike") private String isLike;
    @SerializedName(value = "companyGroupName") private String companyGroupName;

    public List<ViewState.Contact> getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public UserData.User getCreator() {
        return creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPostId() {
        return postId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsLike() {
        return isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
