/*
 * Extends CommunityPost with a phone and a user name, both read from JSON and exposed only through
 * getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CommunityMember extends CommunityPost {
    @SerializedName("phone")
    private String phone;
    @SerializedName("userName")
    private String userName;

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }
}
