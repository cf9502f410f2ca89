/*
 * Holds one partner's personal details plus nine description fields as sixteen strings. The record
 * travels between screens as a Parcelable and maps to JSON keys through Gson's SerializedName;
 * passportImage is the only field whose key, passportImg, differs from its name. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel stores values
 * by position, not by name. The fields from city to idealArea are the ones the form copies to and
 * from InformationDepictData.
 */
package app.partner.form.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PartnerData implements Parcelable {

    /** 全名 */
    @SerializedName("fullName")
    private String fullName;

    /** 性别 */
    @SerializedName("gender")
    private String gender;

    /** 关系 */
    @SerializedName("relation")
    private String relation;

    /** 电话 */
    @SerializedName("phone")
    private String phone;

    /** 身份证 */
    @SerializedName("idNumber")
    private String idNumber;

    /** 护照照片 */
    @SerializedName("passportImg")
    private String passportImage;

    /** 护照号码 */
    @SerializedName("passportNumber")
    private String passportNumber;

    @SerializedName("city")
    private String city;

    @SerializedName("occupation")
    private String occupation;

    @SerializedName("focus")
    private String focus;

    @SerializedName("intentionalBuilding")
    private String intentionalBuilding;

    @SerializedName("paymentMethod")
    private String paymentMethod;

    @SerializedName("hasDecision")
    private String hasDecision;


    @SerializedName("resistance")
    private String resistance;

    @SerializedName("objective")
    private String objective;

    @SerializedName("idealArea")
    private String idealArea;

    /**
     * Leaves every field null; the presenter fills the fields it validated, and the fragment fills
     * the rest.
     */
    public PartnerData() {
    }

    /**
     * Android uses this static CREATOR to rebuild instances, for example when the fragment reads
     * the partnerData argument with getParcelable.
     */
    public static final Parcelable.Creator<PartnerData> CREATOR = new Parcelable.Creator<PartnerData>() {
        @Override
        public PartnerData createFromParcel(Parcel source) {
            return new PartnerData(source);
        }

        @Override
        public PartnerData[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new PartnerData[size];
        }
    };

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * Holds either a local file path or an http: URL; fillPartnerData decides how to load it by
     * checking for "http:".
     */
    public void setPassportImage(String passportImage) {
        this.passportImage = passportImage;
    }

    /**
     * Set by the presenter only when the project type is "2", so it stays null otherwise.
     */
    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setResistance(String resistance) {
        this.resistance = resistance;
    }

    public String getCity() {
        return city;
    }

    public String getFocus() {
        return focus;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getHasDecision() {
        return hasDecision;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdealArea() {
        return idealArea;
    }

    public String getIntentionalBuilding() {
        return intentionalBuilding;
    }

    public String getObjective() {
        return objective;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPassportImage() {
        return passportImage;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelation() {
        return relation;
    }

    public String getResistance() {
        return resistance;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasDecision(String hasDecision) {
        this.hasDecision = hasDecision;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdealArea(String idealArea) {
        this.idealArea = idealArea;
    }

    public void setIntentionalBuilding(String intentionalBuilding) {
        this.intentionalBuilding = intentionalBuilding;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes sixteen strings in declaration order; null values are allowed, because
        // Parcel.writeString records null and readString returns it.
        dest.writeString(fullName);
        dest.writeString(gender);
        dest.writeString(relation);
        dest.writeString(phone);
        dest.writeString(idNumber);
        dest.writeString(passportImage);
        dest.writeString(passportNumber);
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
     * Reads in exactly the order writeToParcel wrote; swapping two lines here would silently shift
     * values into the wrong fields, for example phone would receive idNumber.
     */
    public PartnerData(Parcel in) {
        this.fullName = in.readString();
        this.gender = in.readString();
        this.relation = in.readString();
        this.phone = in.readString();
        this.idNumber = in.readString();
        this.passportImage = in.readString();
        this.passportNumber = in.readString();
        this.city = in.readString();
        this.occupation = in.readString();
        this.focus = in.readString();
        this.intentionalBuilding = in.readString();
        this.paymentMethod = in.readString();
        this.hasDecision = in.readString();
        this.resistance = in.readString();
        this.objective = in.readString();
        this.idealArea = in.readString();
    }
}
