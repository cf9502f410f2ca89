/*
 * Parcelable, Gson-bound project card. Gson fills the server fields, taking either projectId or id
 * for the project and ruleId or guideRuleId for the rule, while hidden is set locally by the gains
 * setters. writeToParcel and the Parcel constructor move all 24 server fields plus hidden in one
 * fixed sequence. A card picked on one screen therefore arrives intact on the next, hidden flag
 * included.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A project card of the project lists and the home feed; passed back as the "project" extra when a
 * project is picked.
 */
public class FeedCard implements Parcelable {
    @SerializedName(value = "projectId", alternate = {"id"})
    private String projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("projectType")
    private String projectType;
    @SerializedName(value = "ruleId", alternate = {"guideRuleId"})
    private String ruleId;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("summary")
    private String summary;
    @SerializedName("image")
    private String image;
    @SerializedName("bigImage")
    private String bigImage;
    @SerializedName("location")
    private String location;
    /**
     * type and pinnedFlag are ints and default to 0 when their keys are missing; every other
     * server field is a String and stays null.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("ownerTitle")
    private String ownerTitle;
    @SerializedName("orgName")
    private String orgName;
    @SerializedName("orgTitle")
    private String orgTitle;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;
    @SerializedName("pinnedFlag")
    private int pinnedFlag;
    @SerializedName("tag")
    private String tag;
    @SerializedName("tags")
    private String tags;
    @SerializedName("count")
    private String count;
    @SerializedName("price")
    private String price;
    @SerializedName("priceUnit")
    private String priceUnit;
    @SerializedName("square")
    private String square;

    /**
     * Set from the user's gains preference, not sent by the server. Despite its name it is set
     * while the gains are shown: HomeAdapter shows the count while it is set, and HomeFragment sets
     * it to the opposite of the new hide flag, so setShowGains and setGainsVisible keep that
     * meaning for every list.
     */
    private transient boolean hidden;

    /**
     * No-argument constructor for Gson and for code that builds a card by hand; hidden starts
     * false.
     */
    public FeedCard() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: 10 strings, type as an int, six
     * strings, pinnedFlag as an int, six strings, then hidden as a byte. Inserting or moving one
     * read shifts every value after it; for example, one extra readString before type leaves every
     * later field reading another field's slot.
     */
    protected FeedCard(Parcel in) {
        projectId = in.readString();
        projectName = in.readString();
        projectType = in.readString();
        ruleId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        summary = in.readString();
        image = in.readString();
        bigImage = in.readString();
        location = in.readString();
        type = in.readInt();
        ownerName = in.readString();
        ownerTitle = in.readString();
        orgName = in.readString();
        orgTitle = in.readString();
        date = in.readString();
        status = in.readString();
        pinnedFlag = in.readInt();
        tag = in.readString();
        tags = in.readString();
        count = in.readString();
        price = in.readString();
        priceUnit = in.readString();
        square = in.readString();
        // Any nonzero byte counts as true, and writeToParcel only writes 1 or 0. Because hidden is
        // transient, Gson skips it, so the parcel is the only way it survives a hand-off.
        hidden = in.readByte() != 0;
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

    public String getRuleId() {
        return ruleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getLocation() {
        return location;
    }

    public int getType() {
        return type;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerTitle() {
        return ownerTitle;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgTitle() {
        return orgTitle;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public int getPinnedFlag() {
        return pinnedFlag;
    }

    public String getTag() {
        return tag;
    }

    public String getTags() {
        return tags;
    }

    public String getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getSquare() {
        return square;
    }

    /**
     * getId and getPid both return projectId and getName returns projectName; they add no fields,
     * only the names other callers expect.
     */
    public String getId() {
        return projectId;
    }

    /**
     * Project id, as sent with a project card message.
     */
    public String getPid() {
        return projectId;
    }

    /**
     * Project name, as sent with a project card message.
     */
    public String getName() {
        return projectName;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * setHidden, setShowGains and setGainsVisible all store their argument unchanged, so passing
     * true to any of them makes isHidden return true.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setShowGains(boolean showGains) {
        hidden = showGains;
    }

    public void setGainsVisible(boolean visible) {
        hidden = visible;
    }

    /**
     * Writes the same 24 fields and the flag in the order the Parcel constructor reads them;
     * hidden goes out as byte 1 or 0, and flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(projectName);
        dest.writeString(projectType);
        dest.writeString(ruleId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(summary);
        dest.writeString(image);
        dest.writeString(bigImage);
        dest.writeString(location);
        dest.writeInt(type);
        dest.writeString(ownerName);
        dest.writeString(ownerTitle);
        dest.writeString(orgName);
        dest.writeString(orgTitle);
        dest.writeString(date);
        dest.writeString(status);
        dest.writeInt(pinnedFlag);
        dest.writeString(tag);
        dest.writeString(tags);
        dest.writeString(count);
        dest.writeString(price);
        dest.writeString(priceUnit);
        dest.writeString(square);
        dest.writeByte((byte) (hidden ? 1 : 0));
    }

    /**
     * 0 because the card holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild cards from a parcel and to size
     * arrays of them.
     */
    public static final Creator<FeedCard> CREATOR = new Creator<FeedCard>() {
        @Override
        public FeedCard createFromParcel(Parcel in) {
            return new FeedCard(in);
        }

        @Override
        public FeedCard[] newArray(int size) {
            return new FeedCard[size];
        }
    };
}
