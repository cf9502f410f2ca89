package app.partner.form.model;

import android.os.Parcel;
import android.os.Parcelable;

import g.k.c.v.c_2;

/**
 * Passed between screens in Bundle arguments and Intent extras, so every field is a plain String.
 */
public class PartnerData implements Parcelable {

    /** 全名 */
    @c_2("fullName")
    private String fullName;

    /** 性别 */
    @c_2("gender")
    private String gender;

    /** 关系 */
    @c_2("relation")
    private String relation;

    /** 电话 */
    @c_2("phone")
    private String phone;

    /** 身份证 */
    @c_2("idNumber")
    private String idNumber;

    /** 护照照片 */
    @c_2("passportImg")
    private String passportImage;

    /** 护照号码 */
    @c_2("passportNumber")
    private String passportNumber;

    @c_2("city")
    private String city;

    @c_2("occupation")
    private String occupation;

    @c_2("focus")
    private String focus;

    @c_2("intentionalBuilding")
    private String intentionalBuilding;

    @c_2("paymentMethod")
    private String paymentMethod;

    @c_2("hasDecision")
    private String hasDecision;


    @c_2("resistance")
    private String resistance;

    @c_2("objective")
    private String objective;

    @c_2("idealArea")
    private String idealArea;

    /**
     * Used by the presenter. All fields stay null until they are set.
     */
    public PartnerData() {
    }

    /**
     * Required by Parcelable so that getParcelable and getParcelableExtra can rebuild the object.
     */
    public static final Parcelable.Creator<PartnerData> CREATOR = new Parcelable.Creator<PartnerData>() {
        @Override
        public PartnerData createFromParcel(Parcel source) {
            return new PartnerData(source);
        }

        @Override
        public PartnerData[] newArray(int size) {
            return new PartnerData[size];
        }
    };

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPassportImage(String passportImage) {
        this.passportImage = passportImage;
    }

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
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in PartnerData(Parcel) exactly. A field moved
        // or added on only one side shifts every later field. For example, writing city before
        // passportNumber would read the city into passportNumber.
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
     * Reads the 16 strings in the order writeToParcel wrote them. writeString and readString carry
     * null values through.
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
