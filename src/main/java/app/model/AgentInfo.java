/*
 * Holds one agent record parsed from JSON by Gson, plus three client-side fields (letter,
 * selected, expanded) used for grouping, selection and expansion. compareTo orders agents by the
 * position of their letter in the string of A to Z followed by #, so sorting puts the alphabet
 * groups first and the # group last. The sort-letter and checked accessors read and write the same
 * fields as the letter and selected ones, so either pair can be used. The parsed fields have only
 * getters; the client-side fields are public and also have setters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 经纪人信息
 */
public class AgentInfo implements Comparable<AgentInfo> {
    @SerializedName("id")
    private String id; // 用户id
    @SerializedName("identity")
    private int identity; // 身份
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("loginFlag")
    private int loginFlag;
    @SerializedName("photo")
    private String photo;  // 头像
    @SerializedName("name")
    private String name;
    @SerializedName("ratioName")
    private String ratioName;
    @SerializedName("levelName")
    private String levelName;  //  等级
    @SerializedName("phone")
    private String phone; //  手机号码
    @SerializedName("leaderName")
    private String leaderName; //  上级经纪人名字
    @SerializedName("saleName")
    private String saleName;
    @SerializedName("saleNum")
    private int saleNum;
    @SerializedName("counselorNum")
    private int counselorNum;
    @SerializedName("loginDate")
    private String loginDate;
    @SerializedName("teamLeaderId")
    private String teamLeaderId; // 团队Id
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private int status;
    @SerializedName("level")
    private int level;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("memberId")
    private String memberId;
    @SerializedName("record")
    private String record;

    public String letter; //  #号或首字母
    public boolean selected;
    public boolean expanded;

    /**
     * Returns this letter's index minus the other's. Example: this letter "B" (index 1) against
     * "#" (index 26) gives 1 - 26 = -25, so B sorts first. A letter absent from the string, such
     * as a lowercase one, gets index -1 and sorts before A. A null letter makes String.indexOf
     * throw NullPointerException. Because indexOf matches substrings, a multi-character letter
     * like "AB" still gets index 0.
     */
    @Override
    public int compareTo(AgentInfo another) {
        int i = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(another.letter);
        int k = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter);
        return k - i;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public int getCounselorNum() {
        return counselorNum;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public String getId() {
        return id;
    }

    public String getRatioName() {
        return ratioName;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public int getIdentity() {
        return identity;
    }

    public String getSaleName() {
        return saleName;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public String getLetter() {
        return letter;
    }

    public String getTeamLeaderId() {
        return teamLeaderId;
    }

    public int getType() {
        return type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpanded(boolean available) {
        this.expanded = available;
    }

    public void setSelected(boolean available) {
        this.selected = available;
    }

    public void setLetter(String s) {
        this.letter = s;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Team level of the agent: 1 and 2 lead teams, 3 is a member.
     */
    public int getLevel() {
        return level;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getRecord() {
        return record;
    }

    /**
     * Same as {@link #getLetter()}.
     */
    public String getSortLetter() {
        return letter;
    }

    /**
     * Writes the same field as setLetter, so it changes the order compareTo gives.
     */
    public void setSortLetter(String s) {
        this.letter = s;
    }

    /**
     * Same as {@link #isSelected()}.
     */
    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}
