/*
 * Customer entry that Gson parses, that can be sorted by an index letter and that can be passed as
 * a Parcelable. sortLetter and selected have no SerializedName, so Gson matches them by field
 * name. Both travel through the parcel along with the other fields. compareTo orders customers by
 * that letter alone. Ties compare as 0, so a stable sort such as Collections.sort keeps them in
 * their incoming order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Customer implements Comparable<Customer>, Parcelable {
    @SerializedName("id") private String customerId;
    @SerializedName("customerName") private String customerName;
    @SerializedName("contactsPhone1") private String contactsPhone;
    @SerializedName("gender") private String gender;
    @SerializedName("way") private String way;
    @SerializedName("customerImg") private String customerImage;
    @SerializedName("customerClass") private String customerClass;
    public String sortLetter;
    public boolean selected;

    public Customer() {
    }

    @Override
    public int compareTo(Customer another) {
        // The sort key is the position in this string: A is 0, Z is 25 and # is 26, so # entries
        // go last. A letter that is not found gives -1 and sorts before A. sortLetter must be
        // non-null on both objects, or indexOf throws NullPointerException. Example: "C" against
        // "#" gives 2 - 26 = -24, so C comes first.
        String letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        return letter.indexOf(sortLetter) - letter.indexOf(another.sortLetter);
    }

    public String getGender() {
        return gender;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerClass() {
        return customerClass;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public String getWay() {
        return way;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.contactsPhone);
        dest.writeString(this.gender);
        dest.writeString(this.way);
        dest.writeString(this.customerImage);
        dest.writeString(this.customerClass);
        dest.writeString(this.sortLetter);
        // selected is written as byte 1 or 0. On reading, any non-zero byte counts as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, ending with sortLetter and the
     * selected byte.
     */
    public Customer(Parcel in) {
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.contactsPhone = in.readString();
        this.gender = in.readString();
        this.way = in.readString();
        this.customerImage = in.readString();
        this.customerClass = in.readString();
        this.sortLetter = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
