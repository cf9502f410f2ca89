/*
 * Gson target for a company user summary with four String fields, each read through a getter; an
 * absent key leaves its field null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CompanyUser {
    public String getArea() {
        return area;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    @SerializedName("id")
    private String id;

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("userName")
    private String userName;

    @SerializedName("area")
    private String area;
}
