/*
 * Holds one red envelope activity as the server sends it, with every field kept as text, and
 * carries it between screens as a Parcelable. Gson fills the fields through their serialized
 * names. The Parcel constructor and writeToParcel copy the same fifteen strings in one fixed
 * order. The result listener lives only in memory: it is transient, so Gson skips it, and it is
 * left out of the parcel. A copy rebuilt from a parcel therefore has a null listener until one is
 * set again.
 */
package app.project.details.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.project.details.envelope.RedEnvelopeListener;

import com.google.gson.annotations.SerializedName;

/**
 * A project's red envelope activity (commonUpdate/getRedbagActivity), shown by the red envelope
 * dialog. The listener is not parcelled.
 */
public class RedEnvelope implements Parcelable {
    /**
     * Claim status of the user's envelope: "0" none yet, "1" to "3" claimed.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("activityType")
    private String activityType;
    @SerializedName("redbagUseId")
    private String redbagUseId;
    @SerializedName("requiredNum")
    private String requiredNum;
    @SerializedName("name")
    private String name;
    @SerializedName("amount")
    private String amount;
    /**
     * "0" claimable, "1" partly done, "2" done, "3" ended.
     */
    @SerializedName("claimState")
    private String claimState;
    /**
     * Milliseconds since the epoch, as text.
     */
    @SerializedName("startTime")
    private String startTime;
    /**
     * Milliseconds since the epoch, as text.
     */
    @SerializedName("endTime")
    private String endTime;
    /**
     * "2" is the big (opened) envelope.
     */
    @SerializedName("envelopeType")
    private String envelopeType;
    @SerializedName("hint")
    private String hint;
    @SerializedName("message")
    private String message;
    @SerializedName("remainingCount")
    private String remainingCount;
    /**
     * How many forwards or visits the task needs.
     */
    @SerializedName("taskTarget")
    private String taskTarget;
    /**
     * "2" forward, "3" shop visits.
     */
    @SerializedName("taskType")
    private String taskType;

    /**
     * Both setOnResultListener and setOnChoose overwrite this one field, so the last call wins.
     */
    private transient RedEnvelopeListener listener;

    public RedEnvelope() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. A field added, removed or
     * moved in one method must change the same way in the other, or every later field gets its
     * neighbour's value.
     */
    protected RedEnvelope(Parcel in) {
        // Parcel strings keep null, so a field that Gson left unset stays null after the round
        // trip.
        status = in.readString();
        activityType = in.readString();
        redbagUseId = in.readString();
        requiredNum = in.readString();
        name = in.readString();
        amount = in.readString();
        claimState = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        envelopeType = in.readString();
        hint = in.readString();
        message = in.readString();
        remainingCount = in.readString();
        taskTarget = in.readString();
        taskType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(activityType);
        dest.writeString(redbagUseId);
        dest.writeString(requiredNum);
        dest.writeString(name);
        dest.writeString(amount);
        dest.writeString(claimState);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(envelopeType);
        dest.writeString(hint);
        dest.writeString(message);
        dest.writeString(remainingCount);
        dest.writeString(taskTarget);
        dest.writeString(taskType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android rebuilds parcelled objects through a public static field with this exact name;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<RedEnvelope> CREATOR = new Creator<RedEnvelope>() {
        @Override
        public RedEnvelope createFromParcel(Parcel in) {
            return new RedEnvelope(in);
        }

        @Override
        public RedEnvelope[] newArray(int size) {
            return new RedEnvelope[size];
        }
    };

    public String getStatus() {
        return status;
    }

    /**
     * Also changes what getClaimState returns whenever no claim state came with the data.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getRedbagUseId() {
        return redbagUseId;
    }

    public String getRequiredNum() {
        return requiredNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The server's claim state; an envelope the app builds itself has only its status ("0" not taken yet).
     */
    public String getClaimState() {
        // Falls back to status only when claimState is null. An envelope with status "0" and no
        // claim state reports "0", while a claim state of "2" is returned even if status says "1".
        return claimState == null ? status : claimState;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEnvelopeType() {
        return envelopeType;
    }

    public String getHint() {
        return hint;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemainingCount() {
        return remainingCount;
    }

    public String getTaskTarget() {
        return taskTarget;
    }

    public String getTaskType() {
        return taskType;
    }

    public RedEnvelopeListener getListener() {
        return listener;
    }

    public void setOnResultListener(RedEnvelopeListener listener) {
        this.listener = listener;
    }

    /**
     * Same as {@link #setOnResultListener(RedEnvelopeListener)}.
     */
    public void setOnChoose(RedEnvelopeListener listener) {
        this.listener = listener;
    }
}
