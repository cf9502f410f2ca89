/*
 * Carries one order's fields between screens as a Parcelable. The Parcel constructor and
 * writeToParcel read and write the same ten fields in the same order, and CREATOR lets Android
 * rebuild an instance from an Intent or Bundle. Several setters are named differently from the
 * field they fill, so callers have to pick a setter by what it does, not by its name.
 */
package app.broker.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.main.module.business.ui.information.data.InformationDepictData;

/**
 * An island (trip) order as the island screen hands it to the order details screen: the traveller
 * and the customer profile. The island presenter fills it through setters named after its own
 * parameters; each setter's comment names the field it fills.
 */
public class OrderInfo implements Parcelable {
    private String projectId;
    private String preparationId;
    private String projectType;
    private String customerName;
    private String gender;
    private String idNumber;
    private String age;
    private String landingImg;
    private String passportNumber;
    private InformationDepictData detail;

    public OrderInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to go at the same position
     * in both methods, or every later field comes back holding the wrong value.
     */
    protected OrderInfo(Parcel in) {
        projectId = in.readString();
        preparationId = in.readString();
        projectType = in.readString();
        customerName = in.readString();
        gender = in.readString();
        idNumber = in.readString();
        age = in.readString();
        landingImg = in.readString();
        passportNumber = in.readString();
        // The class loader lets Parcel find InformationDepictData's CREATOR; a detail written as
        // null comes back as null.
        detail = in.readParcelable(InformationDepictData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(preparationId);
        dest.writeString(projectType);
        dest.writeString(customerName);
        dest.writeString(gender);
        dest.writeString(idNumber);
        dest.writeString(age);
        dest.writeString(landingImg);
        dest.writeString(passportNumber);
        // writeParcelable writes a null marker when detail is null, so an order without a profile
        // still parcels.
        dest.writeParcelable(detail, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling; renaming or
     * removing it breaks reading.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            // Returns an array of nulls, which Parcel then fills.
            return new OrderInfo[size];
        }
    };

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * The project the island route belongs to; the route and passenger lists are loaded by it.
     */
    public String getRouteId() {
        // Returns the value given to setProjectId; setRouteId writes a different field.
        return projectId;
    }

    public String getPreparationId() {
        return preparationId;
    }

    public void setPreparationId(String preparationId) {
        this.preparationId = preparationId;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    /** Fills the customer name. */
    public void setRouteId(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    /** Fills the gender. */
    public void setName(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    /** Fills the ID card number. */
    public void setPhone(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /** Fills the age. */
    public void setCity(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    /** Fills the landing photo: a local path, or a URL containing "http:" once uploaded. */
    public void setArea(String landingImg) {
        this.landingImg = landingImg;
    }

    public String getLandingImg() {
        return landingImg;
    }

    /** Fills the passport number (project type "2" only). */
    public void setResistance(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    /**
     * Optional; a null detail parcels and unparcels as null.
     */
    public void setDepictData(InformationDepictData detail) {
        this.detail = detail;
    }

    /**
     * The customer profile; null unless setDepictData was called.
     */
    public InformationDepictData getDetail() {
        return detail;
    }
}
