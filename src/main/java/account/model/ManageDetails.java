/*
 * Holds one response object that Gson fills from the keys named in each SerializedName. With no
 * setters and no constructor, the fields get values only through deserialization, and a key
 * missing from the JSON leaves its getter returning null.
 */
package account.model;

import com.google.gson.annotations.SerializedName;

import common.network.model.BaseEntity;

/**
 * Payload of commonSelect/relevantManageDetails: the company related to the user's type, with its
 * contact.
 */
public class ManageDetails extends BaseEntity {
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("userName")
    private String userName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;

    public String getCompanyName() {
        return companyName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
