/*
 * Parcelable holder of the customer profile, filled through setters on its screen and moved
 * between screens in a Parcel. All nine values are Strings. writeToParcel and the Parcel
 * constructor must handle them in the same sequence, so a new field has to be added at the same
 * position in both. Null values pass through unchanged, since Parcel.writeString accepts null and
 * readString gives it back.
 */
package app.main.module.business.ui.information.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer profile ("information depiction") filled on its own screen and sent with an island
 * order: city, occupation, focus, intended building, payment method, decision power, acceptable
 * resistance, purpose and ideal area. The parcel lists the fields in that order.
 */
public class InformationDepictData implements Parcelable {
    private String city;
    private String occupation;
    private String focus;
    private String intentionalBuilding;
    private String paymentMethod;
    /**
     * Held as a String like the rest, so it carries whatever text the form sets rather than a
     * true/false value.
     */
    private String hasDecision;
    private String resistance;
    private String objective;
    private String idealArea;

    /**
     * Empty constructor for the screen that fills the profile; every field starts null until its
     * setter runs.
     */
    public InformationDepictData() {
    }

    /**
     * Each readString consumes the next value, so this sequence must match writeToParcel exactly.
     * Swapping occupation and focus here alone would show the occupation as the focus and the
     * focus as the occupation.
     */
    protected InformationDepictData(Parcel in) {
        city = in.readString();
        occupation = in.readString();
        focus = in.readString();
        intentionalBuilding = in.readString();
        paymentMethod = in.readString();
        hasDecision = in.readString();
        resistance = in.readString();
        objective = in.readString();
        idealArea = in.readString();
    }

    /**
     * Writes the nine strings in the sequence the Parcel constructor reads them; flags are not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(occupation);
        dest.writeString(focus);
        dest.writeString(intentionalBuilding);
        dest.writeString(paymentMethod);
        dest.writeString(hasDecision);
        dest.writeString(resistance);
        dest.writeString(objective);
        dest.writeString(idealArea);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild the object from a parcel and
     * to size arrays of it.
     */
    public static final Creator<InformationDepictData> CREATOR = new Creator<InformationDepictData>() {
        @Override
        public InformationDepictData createFromParcel(Parcel in) {
            return new InformationDepictData(in);
        }

        @Override
        public InformationDepictData[] newArray(int size) {
            return new InformationDepictData[size];
        }
    };

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getIntentionalBuilding() {
        return intentionalBuilding;
    }

    public void setIntentionalBuilding(String intentionalBuilding) {
        this.intentionalBuilding = intentionalBuilding;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getHasDecision() {
        return hasDecision;
    }

    public void setHasDecision(String hasDecision) {
        this.hasDecision = hasDecision;
    }

    public String getResistance() {
        return resistance;
    }

    public void setResistance(String resistance) {
        this.resistance = resistance;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public String getIdealArea() {
        return idealArea;
    }

    public void setIdealArea(String idealArea) {
        this.idealArea = idealArea;
    }
}
