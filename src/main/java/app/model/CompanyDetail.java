/*
 * Read-only Gson model of a company's details, with a nested type for its period statistics that
 * reuses TeamStats unchanged.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of commissionerSelect/companyDetails: the company as the company detail screen shows it.
 */
public class CompanyDetail {
    @SerializedName("id")
    private String id;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("address")
    private String address;
    /**
     * userName and phone are stored as sent, with no formatting, so the screen gets exactly the
     * server's text.
     */
    @SerializedName("userName")
    private String userName;
    @SerializedName("phone")
    private String phone;
    /**
     * storeNum is the only number; a missing key reads as 0 stores, while every missing text field
     * is null.
     */
    @SerializedName("storeNum")
    private int storeNum;
    @SerializedName("reference")
    private String reference;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Payload of commissionerSelect/companyData: the company's counts and money for a period, in
     * the shape of the team statistics.
     */
    public static class CompanyData extends TeamStats {
    }
}
