/*
 * Holds one agent record that Gson fills from the SerializedName keys and that moves between
 * Android components as a Parcelable. The unannotated letter field is set through setLetter, and
 * compareTo orders records by that letter. writeToParcel and the Parcel constructor must keep the
 * same field order, because a Parcel gives values back by position, not by name.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgentSummary implements Comparable<AgentSummary>, Parcelable {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "agentId")
    private String agentId;

    @SerializedName(value = "agentName")
    private String agentName;

    @SerializedName(value = "agentPhone")
    private String agentPhone;

    @SerializedName(value = "storeId")
    private String storeId;

    @SerializedName(value = "storeName")
    private String storeName;

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "companyId")
    private String companyId;

    @SerializedName(value = "companyName")
    private String companyName;

    /**
     * This is the grouping letter used by compareTo. It has no annotation, so Gson maps it by its
     * field name "letter". It can also be assigned through setLetter.
     */
    public String letter;

    @Override
    public int compareTo(AgentSummary another) {

        // Ranks by position in the alphabet string: "A" is 0, "Z" is 25 and "#" is 26. A string
        // not found there, such as lowercase "a", gives -1 and sorts before "A". A null letter on
        // either side makes indexOf throw NullPointerException, so every record being sorted needs
        // a letter.
        int anotherIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(another.letter);
        // The result is the difference of two indexes in -1..26, so it stays within -27..27 and
        // cannot overflow. For example, "C" against "A" gives 2 - 0 = 2, so C sorts after A.
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) - anotherIndex;
    }

    public static final Creator<AgentSummary> CREATOR = new Creator<AgentSummary>() {
        @Override
        public AgentSummary createFromParcel(Parcel in) {
            return new AgentSummary(in);
        }

        @Override
        public AgentSummary[] newArray(int size) {
            return new AgentSummary[size];
        }
    };

    /**
     * Reads ten strings in exactly the order writeToParcel writes them. Keep both in step when
     * adding a field.
     */
    public AgentSummary(Parcel in) {
        id = in.readString();
        agentId = in.readString();
        agentName = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        status = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        agentPhone = in.readString();
        letter = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(agentId);
        dest.writeString(agentName);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(status);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(agentPhone);
        dest.writeString(letter);
    }
}
