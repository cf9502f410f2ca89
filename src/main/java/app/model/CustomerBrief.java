/*
 * Holds a short customer record parsed from JSON and passes it between Android components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor. The empty constructor leaves
 * every field at its default, for Gson or callers to fill.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomerBrief implements Parcelable {
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("customerName")
    private String customerName;
    /**
     * customerPhone, noTrade and status have no getters, but they are still written to and read
     * from the parcel, so they survive a round trip.
     */
    @SerializedName("customerPhone")
    private String customerPhone;
    @SerializedName("customerImg")
    private String customerImg;
    @SerializedName("noTrade")
    private String noTrade;
    @SerializedName("status")
    private int status;
    @SerializedName("statusStr")
    private String statusStr;
    @SerializedName("landingId")
    private String landingId;
    @SerializedName("preparationId")
    private String preparationId;

    public CustomerBrief() {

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

    public String getLandingId() {
        return landingId;
    }

    public String getPreparationId() {
        return preparationId;
    }

    public String getStatusStr() {
        return statusStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel format and must match the reads in the Parcel constructor. The int
     * status sits between noTrade and statusStr, and a reorder on one side only misreads every
     * later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.customerPhone);
        dest.writeString(this.customerImg);
        dest.writeString(this.noTrade);
        dest.writeInt(this.status);
        dest.writeString(this.statusStr);
        dest.writeString(this.landingId);
        dest.writeString(this.preparationId);
    }

    /**
     * Mirrors writeToParcel field by field, including the single readInt for status.
     */
    public CustomerBrief(Parcel in) {
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.customerPhone = in.readString();
        this.customerImg = in.readString();
        this.noTrade = in.readString();
        this.status = in.readInt();
        this.statusStr = in.readString();
        this.landingId = in.readString();
        this.preparationId = in.readString();
    }

    public static final Creator<CustomerBrief> CREATOR = new Creator<CustomerBrief>() {
        @Override
        public CustomerBrief createFromParcel(Parcel source) {
            return new CustomerBrief(source);
        }

        @Override
        public CustomerBrief[] newArray(int size) {
            return new CustomerBrief[size];
        }
    };
}
